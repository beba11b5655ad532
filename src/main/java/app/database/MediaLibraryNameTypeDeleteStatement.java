/*
 * Shared statement that deletes media_library rows matching both file_name and media_type;
 * deleteMediaLibraryByFileName binds the name first and the type's getDir() text second.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MediaLibraryNameTypeDeleteStatement extends SharedSQLiteStatement {
    public MediaLibraryNameTypeDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE  FROM  media_library WHERE file_name = ? AND media_type=? ";
    }
}
