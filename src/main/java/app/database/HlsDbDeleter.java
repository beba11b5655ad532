/*
 * Deletion adapter for hls_db keyed on item_path rather than a numeric id. The entity's itemPath
 * is bound, and a null path binds NULL, which = never matches, so nothing is deleted.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.HlsDownloadEntity;

public final class HlsDbDeleter extends EntityDeletionOrUpdateAdapter<HlsDownloadEntity> {
    public HlsDbDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `hls_db` WHERE `item_path` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, HlsDownloadEntity value) {
        if (value.itemPath == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.itemPath);
        }
    }
}
