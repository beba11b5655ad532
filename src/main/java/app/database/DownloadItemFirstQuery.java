/*
 * Executes a prepared Room query and maps the first row, if any, to an HlsDownloadEntity,
 * returning null for an empty result. It reads the same fifteen columns in the same order as
 * DownloadItemFirstAltQuery. Column indexes are looked up by name before the row is read, so a
 * missing column raises an exception instead of a mismatched value. Cleanup in finally closes the
 * cursor and releases the query, which leaves the instance good for one call only.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.download.model.HlsDownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadItemFirstQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    /**
     * Only stores references; the query runs later, when call is invoked.
     */
    public DownloadItemFirstQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // No in-memory cursor copy is requested and no cancellation signal is passed.
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "item_path");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "parent_name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "parent_json");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "link");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "fileName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "completed");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "downloadId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "media_download_id");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "host");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "cookie");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "referer");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "parent_size");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "download_size");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "stt");
            HlsDownloadEntity hlsDownloadEntity = null;
            // moveToFirst returns false for an empty result, leaving the entity null.
            if (query.moveToFirst()) {
                // Text columns are checked with isNull so a SQL NULL becomes a Java null.
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // Stored as an integer flag: non-zero gives true, 0 gives false.
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                // downloadId and media_download_id are read as int with no null check, unlike the
                // text columns.
                int i = query.getInt(columnIndexOrThrow8);
                int i2 = query.getInt(columnIndexOrThrow9);
                String string7 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string8 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string9 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                long j = query.getLong(columnIndexOrThrow13);
                long j2 = query.getLong(columnIndexOrThrow14);
                // The fifteenth value, stt, is read inline as the last argument, matching the
                // constructor's parameter order.
                hlsDownloadEntity = new HlsDownloadEntity(string, string2, string3, string4, string5, string6, z, i, i2, string7, string8, string9, j, j2, query.getInt(columnIndexOrThrow15));
            }
            return hlsDownloadEntity;
        } finally {
            // Closing the cursor before releasing the query holds whether the mapping succeeded or
            // threw.
            query.close();
            this.query.release();
        }
    }
}
