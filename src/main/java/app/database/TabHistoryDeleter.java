/*
 * Deletion adapter for tab_history that binds the item's historyId into the id column.
 * deleteHistory runs it, while deleteTabHistoryById deletes by a bare id.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.TabHistoryItem;

public final class TabHistoryDeleter extends EntityDeletionOrUpdateAdapter<TabHistoryItem> {
    public TabHistoryDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `tab_history` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, TabHistoryItem value) {
        stmt.bindLong(1, value.historyId);
    }
}
