/*
 * Deletion adapter for bookmark: Room's handle binds the entity's id into the DELETE below and
 * removes the row with that id. AppDatabaseDao keeps one as bookmarkDeleter.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database2.BookmarkEntity;

public final class BookmarkDeleter extends EntityDeletionOrUpdateAdapter<BookmarkEntity> {
    public BookmarkDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `bookmark` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.id);
    }
}
