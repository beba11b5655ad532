/*
 * Runs a prepared Room query and turns each result row into a HistoryItem, returning them in
 * cursor order. An empty result yields an empty list, never null. Column indexes are resolved once
 * before the loop, and the cursor and query are released in finally, so each instance serves one
 * call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class HistoryListQuery implements Callable {
    public final AppDatabaseDao database;
    public final RoomSQLiteQuery query;

    public HistoryListQuery(AppDatabaseDao appDatabaseDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = appDatabaseDao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        String str = null;
        Cursor query = DBUtil.query(this.database.database, this.query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "link");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time");
            // Capacity equals the row count, so the list never grows while filling.
            ArrayList<HistoryItem> arrayList = new ArrayList<>(query.getCount());
            // moveToNext starts before the first row, so every row is visited once.
            while (query.moveToNext()) {
                String string;
                int i = query.getInt(columnIndexOrThrow);
                if (query.isNull(columnIndexOrThrow2)) {
                    string = str;
                } else {
                    string = query.getString(columnIndexOrThrow2);
                }
                // When title is NULL, str keeps the null it holds at this point, so that item gets
                // a null title.
                if (!query.isNull(columnIndexOrThrow3)) {
                    str = query.getString(columnIndexOrThrow3);
                }
                arrayList.add(new HistoryItem(i, string, str, query.getLong(columnIndexOrThrow4)));
                // Resetting str here keeps the next row's NULL title from picking up this row's
                // title.
                str = null;
            }
            return arrayList;
        } finally {
            // Closes the cursor and releases the query even if a read throws.
            query.close();
            this.query.release();
        }
    }
}
