/*
 * Shared statement that deletes the tab_history row with the bound id; deleteTabHistoryById
 * acquires, binds, runs and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TabHistoryIdDeleteStatement extends SharedSQLiteStatement {
    public TabHistoryIdDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tab_history WHERE id =? ";
    }
}
