/*
 * Insertion adapter that writes an HlsDownloadEntity into hls_db with INSERT OR REPLACE. It fills
 * 15 placeholders by position from the entity's fields, binding nullable strings as NULL and the
 * completed flag as 1 or 0. AppDatabaseDao's insertMediaLibraryItem runs it inside a transaction.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.model.HlsDownloadEntity;

public final class HlsDbInserter extends EntityInsertionAdapter<HlsDownloadEntity> {
    public HlsDbInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Column names and placeholders pair by position, and bind below must keep indexes 1 to 15
        // in the same order; the entity's order field goes to the stt column.
        return "INSERT OR REPLACE INTO `hls_db` (`item_path`,`parent_path`,`parent_name`," +
                "`parent_json`,`link`,`fileName`,`completed`,`downloadId`,`media_download_id`," +
                "`host`,`cookie`,`referer`,`parent_size`,`download_size`,`stt`) VALUES " +
                "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, HlsDownloadEntity value) {
        if (value.itemPath == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.itemPath);
        }
        if (value.parentPath == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.parentPath);
        }
        if (value.parentName == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.parentName);
        }
        if (value.parentJson == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.parentJson);
        }
        if (value.link == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.link);
        }
        if (value.fileName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.fileName);
        }
        final int _tmp;
        // completed is stored as 1 or 0, and getIncompleteHlsByParentPath filters on 0.
        _tmp = value.completed ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // downloadId and mediaDownloadId fill separate columns; getHlsByMediaDownloadId filters on
        // media_download_id.
        stmt.bindLong(8, value.downloadId);
        stmt.bindLong(9, value.mediaDownloadId);
        if (value.host == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.host);
        }
        if (value.cookie == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.cookie);
        }
        if (value.referer == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.referer);
        }
        stmt.bindLong(13, value.parentSize);
        // download_size is what getTotalDownloadSize sums per parent_path, so the value bound here
        // feeds that total.
        stmt.bindLong(14, value.downloadSize);
        // stt takes the entity's order field, and getHlsByMediaDownloadId returns rows sorted by
        // stt ascending, so this value sets their sequence.
        stmt.bindLong(15, value.order);
    }
}
