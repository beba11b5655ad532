/*
 * Deletion adapter for history that binds the item's id and deletes the matching row;
 * AppDatabaseDao holds it as historyDeleter.
 */
package app.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryDeleter extends EntityDeletionOrUpdateAdapter<HistoryItem> {
    public HistoryDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `history` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        stmt.bindLong(1, value.id);
    }
}
