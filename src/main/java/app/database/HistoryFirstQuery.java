/*
 * Reads the first row of a prepared Room query into a HistoryItem built from id, link, title and
 * time, and returns null when nothing matches. Column positions are resolved by name up front, and
 * the cursor and query are released in finally, so each instance serves one call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class HistoryFirstQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public HistoryFirstQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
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
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time");
            HistoryItem historyItem = null;
            if (query.moveToFirst()) {
                // id is read as int while time is read as long, matching the HistoryItem
                // constructor.
                int i = query.getInt(columnIndexOrThrow);
                // A NULL link or title becomes a Java null rather than a string.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                historyItem = new HistoryItem(i, string, string2, query.getLong(columnIndexOrThrow4));
            }
            return historyItem;
        } finally {
            // Runs on every path, including when a column lookup throws.
            query.close();
            this.query.release();
        }
    }
}
