/*
 * Insertion adapter that writes a DownloadRange's three int fields into hls_downloading with
 * INSERT OR REPLACE, in the same order getHlsDownloadingById reads them back.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.DownloadRange;

public final class HlsDownloadingInserter extends EntityInsertionAdapter<DownloadRange> {
    public HlsDownloadingInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `hls_downloading` (`download_id`,`status`," +
                "`item_download_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadRange value) {
        stmt.bindLong(1, value.downloadId);
        // status here is a plain integer, not the text status used by the downloading table.
        stmt.bindLong(2, value.status);
        stmt.bindLong(3, value.itemDownloadId);
    }
}
