/*
 * Runs a raw SQL statement and reads the first column of the first row as a three-state Boolean.
 * The result is null when there are no rows or the cell is NULL, true for a nonzero value, and
 * false for zero.
 */
package app.database;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;

public final class FirstBooleanQuery implements Callable {
    public final AppDatabaseDao dao;
    public final SupportSQLiteQuery statement;

    public FirstBooleanQuery(AppDatabaseDao appDatabaseDao, SimpleSQLiteQuery simpleSQLiteQuery) {
        this.dao = appDatabaseDao;
        this.statement = simpleSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Boolean bool;
        Cursor query = DBUtil.query(this.dao.database, this.statement, false, null);
        Boolean bool2 = null;
        try {
            // An empty result skips this block, leaving bool2 null, so callers must tell "no row"
            // apart from false.
            if (query.moveToFirst()) {
                // For example, a cell holding 5 gives Integer 5, which becomes true, while a NULL
                // cell gives null and the method returns null.
                Integer valueOf = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                if (valueOf != null) {
                    if (valueOf.intValue() != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    bool2 = bool;
                }
            }
            return bool2;
        } finally {
            // Only the cursor is closed; the statement itself holds nothing to release.
            query.close();
        }
    }
}
