/*
 * Insertion adapter that writes a HistoryItem's id, link, title and time into history with INSERT
 * OR REPLACE.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryInserter extends EntityInsertionAdapter<HistoryItem> {
    public HistoryInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // As with bookmarks, nullif(?, 0) stores an id of 0 as NULL rather than 0, while a nonzero
        // id can replace the row it clashes with.
        return "INSERT OR REPLACE INTO `history` (`id`,`link`,`title`,`time`) VALUES (nullif(?," +
                " 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, HistoryItem value) {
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
        stmt.bindLong(4, value.time);
    }
}
