/*
 * Deletion adapter for downloading: handle binds the item's downloadId and deletes the row whose
 * download_id matches. AppDatabaseDao holds it as downloadingDeleter.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadingDeleter extends EntityDeletionOrUpdateAdapter<DownloadingItemDB> {
    public DownloadingDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `downloading` WHERE `download_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadingItemDB value) {
        stmt.bindLong(1, value.downloadId);
    }
}
