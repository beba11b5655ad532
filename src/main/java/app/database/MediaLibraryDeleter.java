/*
 * Deletion adapter for media_library that binds the item's id and deletes the matching row;
 * deleteMediaItem runs it in a transaction.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaLibraryDeleter extends EntityDeletionOrUpdateAdapter<MediaLibraryItem> {
    public MediaLibraryDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `media_library` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, MediaLibraryItem value) {
        stmt.bindLong(1, value.id);
    }
}
