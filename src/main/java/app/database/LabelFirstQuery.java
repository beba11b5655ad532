/*
 * Executes a prepared Room query and maps its first row to a BookmarkEntity, or returns null when
 * the result is empty. Six columns are resolved by name before reading, so a result missing any of
 * them throws instead of misreading. The row supplies id, link, title, an isDefault flag, a color
 * and a create_at timestamp, in constructor order. The cursor and the query are released in
 * finally, so an instance is good for one call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database2.BookmarkEntity;

import java.util.concurrent.Callable;

public final class LabelFirstQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public LabelFirstQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // No cursor copy and no cancellation signal are requested.
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "link");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isDefault");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "color");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "create_at");
            BookmarkEntity bookmarkEntity = null;
            // Only the first row is used; later rows are ignored.
            if (query.moveToFirst()) {
                // id is read as long here, unlike the int id of HistoryItem.
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // isDefault is stored as an integer, so 1 or any other non-zero value gives true.
                boolean z = query.getInt(columnIndexOrThrow4) != 0;
                // color is read as int and create_at as long, both without null checks.
                bookmarkEntity = new BookmarkEntity(j, string, string2, z, query.getInt(columnIndexOrThrow5), query.getLong(columnIndexOrThrow6));
            }
            return bookmarkEntity;
        } finally {
            // Cleanup runs even when a column lookup throws.
            query.close();
            this.query.release();
        }
    }
}
