/*
 * Runs a raw SQL statement against the DAO's database and turns every result row into an item
 * through AppDatabaseDao.mediaLibraryItemFromCursor. The work happens in call, so the query can be
 * handed to an executor as a Callable.
 */
package app.database;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadAllQuery implements Callable {
    public final AppDatabaseDao dao;
    public final SupportSQLiteQuery statement;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // False asks Room not to copy the cursor into memory, and null supplies no cancellation
        // signal.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Presizing from getCount avoids regrowth. A query with no rows yields an empty list,
            // not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(AppDatabaseDao.mediaLibraryItemFromCursor(this.dao, query));
            }
            return arrayList;
        } finally {
            // The cursor is closed even when mapping a row throws.
            query.close();
        }
    }

    public DownloadAllQuery(AppDatabaseDao appDatabaseDao, SimpleSQLiteQuery simpleSQLiteQuery) {
        this.dao = appDatabaseDao;
        this.statement = simpleSQLiteQuery;
    }
}
