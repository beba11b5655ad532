/*
 * Deletion adapter for hls_downloading: binds the range's downloadId and deletes the row whose
 * download_id matches, as deleteHlsDownloadingItem does. A downloadId with no row deletes nothing.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.DownloadRange;

public final class HlsDownloadingDeleter extends EntityDeletionOrUpdateAdapter<DownloadRange> {
    public HlsDownloadingDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `hls_downloading` WHERE `download_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadRange value) {
        stmt.bindLong(1, value.downloadId);
    }
}
