/*
 * Runs a prepared Room query and collects every result row as an HlsDownloadEntity in an
 * ArrayList, in cursor order. An empty result gives an empty list, never null. The fifteen column
 * indexes are resolved once before the loop and reused for every row, and each row is mapped with
 * the same rules as the single-row download lookups. The cursor is closed and the query released
 * in finally, so one instance serves one call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.download.model.HlsDownloadEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadItemListQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public DownloadItemListQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        String str = null;
        // DBUtil is asked not to copy the cursor and gets no cancellation signal.
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // A missing column throws here, before any row is read, so no partial list is
            // returned.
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
            // Presized to the row count, so a three-row result fills the list without it having to
            // grow.
            ArrayList<HlsDownloadEntity> arrayList = new ArrayList<>(query.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly once
            // and the loop ends after the last.
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? str : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? str : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? str : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? str : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? str : query.getString(columnIndexOrThrow5);
                String string6 = query.isNull(columnIndexOrThrow6) ? str : query.getString(columnIndexOrThrow6);
                // Any non-zero integer in completed maps to true.
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                int i = query.getInt(columnIndexOrThrow8);
                int i2 = query.getInt(columnIndexOrThrow9);
                String string7 = query.isNull(columnIndexOrThrow10) ? str : query.getString(columnIndexOrThrow10);
                String string8 = query.isNull(columnIndexOrThrow11) ? str : query.getString(columnIndexOrThrow11);
                String string9 = query.isNull(columnIndexOrThrow12) ? str : query.getString(columnIndexOrThrow12);
                // parent_size and download_size are longs so byte counts beyond the int range
                // survive.
                long j = query.getLong(columnIndexOrThrow13);
                long j2 = query.getLong(columnIndexOrThrow14);
                // stt is read inline as the last constructor argument.
                arrayList.add(new HlsDownloadEntity(string, string2, string3, string4, string5, string6, z, i, i2, string7, string8, string9, j, j2, query.getInt(columnIndexOrThrow15)));
                str = null;
            }
            return arrayList;
        } finally {
            // Cleanup runs whether the loop finishes or a read throws.
            query.close();
            this.query.release();
        }
    }
}
