/*
 * Shared statement with no arguments that empties the history table; deleteAllHistory acquires,
 * runs and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryClearStatement extends SharedSQLiteStatement {
    public HistoryClearStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history";
    }
}
