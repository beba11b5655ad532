/*
 * Reads download records through a Room-prepared statement and builds one DownloadingItemDB per
 * row. Column indexes are resolved by name once, before the loop. Each row then maps its seventeen
 * columns in constructor order, converting status and media type text through the DAO's
 * converters. The cursor and the statement are both let go in the finally block, whatever happens.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.media2.MediaType2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListQuery implements Callable {
    public final AppDatabaseDao dao;
    public final RoomSQLiteQuery statement;

    public DownloadListQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = appDatabaseDao;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        String str;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Each lookup throws if its column is absent from the result, so the statement must
            // select all seventeen named columns.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "download_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "video_src");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "quality");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image_src");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "file_name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "file_extend");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "time_download");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "progress_bytes");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "total_bytes");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "file_size");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "create_at");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "speed");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "media_type");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "link_page");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isHlsFile");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // download_id is read as an int with no null check.
                int i2 = query.getInt(columnIndexOrThrow);
                // Text columns are null-checked first, so a NULL cell becomes a Java null instead
                // of going through getString.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // Long columns such as time_download are read without a null check, unlike the
                // text columns.
                long j = query.getLong(columnIndexOrThrow7);
                String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                if (query.isNull(columnIndexOrThrow9)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow9);
                }
                DownloadStatus downloadStatus = this.dao.statusConverter.toDownloadStatus(str);
                long j2 = query.getLong(columnIndexOrThrow10);
                long j3 = query.getLong(columnIndexOrThrow11);
                long j4 = query.getLong(columnIndexOrThrow12);
                long j5 = query.getLong(columnIndexOrThrow13);
                long j6 = query.getLong(columnIndexOrThrow14);
                // media_type follows the same pattern as status: nullable text goes through the
                // DAO's media type converter.
                MediaType2 mediaType = this.dao.mediaTypeConverter.toMediaType(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                // Any nonzero integer counts as true. For example, 1 and 2 both give an HLS flag
                // of true, and only 0 gives false.
                if (query.getInt(columnIndexOrThrow17) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                // The argument order must match the DownloadingItemDB constructor. Because several
                // longs sit side by side, a swapped pair would compile and silently misplace
                // values.
                arrayList.add(new DownloadingItemDB(i2, string, string2, string3, string4, string5, j, string6, downloadStatus, j2, j3, j4, j5, j6, mediaType, string7, z));
            }
            return arrayList;
        } finally {
            query.close();
            // Release returns the statement to Room's shared pool, so this Callable must not be
            // called a second time.
            this.statement.release();
        }
    }
}
