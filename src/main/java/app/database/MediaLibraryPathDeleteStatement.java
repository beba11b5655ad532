/*
 * Shared statement that deletes every media_library row whose path equals its one argument;
 * deleteMediaLibraryByPath uses it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaLibraryPathDeleteStatement extends SharedSQLiteStatement {
    public MediaLibraryPathDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM media_library WHERE path =?";
    }
}
