/*
 * Insertion adapter that writes a BookmarkEntity into bookmark with INSERT OR REPLACE, binding its
 * six fields by position into the column list.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database2.BookmarkEntity;

public final class BookmarkInserter extends EntityInsertionAdapter<BookmarkEntity> {
    public BookmarkInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such a bookmark is written without an
        // explicit id, while a nonzero id can replace the row it clashes with.
        return "INSERT OR REPLACE INTO `bookmark` (`id`,`link`,`title`,`isDefault`,`color`" +
                ",`create_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.id);
        if (value.link == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.link);
        }
        if (value.title == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.title);
        }
        final int _tmp;
        _tmp = value.isDefault ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.color);
        stmt.bindLong(6, value.createAt);
    }
}
