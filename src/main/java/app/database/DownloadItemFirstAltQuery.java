/*
 * Runs a prepared Room query on the DAO's database and turns the first result row into an
 * HlsDownloadEntity, or returns null when the query yields no rows. The constructor only stores
 * the DAO and query; nothing touches the database until call runs. Inside call, all fifteen
 * columns are resolved by name first, then one row is read and passed to the entity constructor.
 * The cursor and the RoomSQLiteQuery are both released in a finally block, so an instance serves a
 * single call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.download.model.HlsDownloadEntity;

import java.util.concurrent.Callable;

public final class DownloadItemFirstAltQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public DownloadItemFirstAltQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // The false flag tells DBUtil not to copy the cursor into memory, and the null means no
        // cancellation signal is attached.
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the named column is absent, so a
            // result set missing a column fails before any row is read.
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
            // Stays null when the cursor is empty, and that null is what the caller receives.
            HlsDownloadEntity hlsDownloadEntity = null;
            // Only the first row is read; any further rows the query returns are ignored.
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // completed is stored as an integer, so any non-zero value such as 1 reads as true
                // and 0 reads as false.
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                int i = query.getInt(columnIndexOrThrow8);
                int i2 = query.getInt(columnIndexOrThrow9);
                String string7 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String string8 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String string9 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                // Sizes are read as long so byte counts above the int range, for example
                // 3,000,000,000, are kept intact.
                long j = query.getLong(columnIndexOrThrow13);
                long j2 = query.getLong(columnIndexOrThrow14);
                hlsDownloadEntity = new HlsDownloadEntity(string, string2, string3, string4, string5, string6, z, i, i2, string7, string8, string9, j, j2, query.getInt(columnIndexOrThrow15));
            }
            return hlsDownloadEntity;
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the pooled query
            // released on every path.
            query.close();
            this.query.release();
        }
    }
}
