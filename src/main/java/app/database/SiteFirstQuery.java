/*
 * The five columns are resolved by name before any row is read, so a result missing one throws
 * instead of returning a partly built item. The constructor only stores the DAO and query, the
 * work happens in call, and the finally block releases both cursor and query, so each instance
 * serves one call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.history.TabHistoryItem;

import java.util.concurrent.Callable;

/**
 * Maps the first row of a prepared Room query to a TabHistoryItem, or returns null when no row matches.
 */
public final class SiteFirstQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public SiteFirstQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        // DBUtil gets no cursor copy and no cancellation signal.
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "link");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "modify_date");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "is_home_page");
            TabHistoryItem siteItem = null;
            // moveToFirst is false for an empty result, leaving siteItem null.
            if (query.moveToFirst()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // is_home_page is stored as an integer, so any non-zero value gives true;
                // modify_date is read as long.
                siteItem = new TabHistoryItem(j, string, string2, query.getLong(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5) != 0);
            }
            return siteItem;
        } finally {
            // Closing and releasing happen on every path, whether mapping succeeds or throws.
            query.close();
            this.query.release();
        }
    }
}
