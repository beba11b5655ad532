/*
 * Room entity for the "media_library" table. Each row describes one media file: its name, path,
 * source link and page, extension, thumbnail, size, creation time, duration, media type, and flags
 * marking it as private or new.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.media2.MediaType2

/**
 * id is a Long primary key with no auto-generation, so callers must supply a unique value. Only
 * fileName, path, thumbnail and isPrivateFile can be changed after the row is built.
 */
@Entity(tableName = "media_library")
class MediaLibraryItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val id: Long,
    @ColumnInfo(name = "file_name")
    @JvmField var fileName: String,
    @ColumnInfo(name = "path")
    @JvmField var path: String,
    @ColumnInfo(name = "link")
    @JvmField val link: String,
    @ColumnInfo(name = "file_extend")
    @JvmField val fileExtension: String,
    @ColumnInfo(name = "thumbnail")
    @JvmField var thumbnail: String,
    @ColumnInfo(name = "file_size")
    @JvmField val fileSize: Long,
    @ColumnInfo(name = "create_at")
    @JvmField val createAt: Long,
    @ColumnInfo(name = "duration")
    @JvmField val duration: Long,
    @ColumnInfo(name = "media_type")
    @TypeConverters(MediaTypeConverter::class)
    @JvmField val mediaType: MediaType2,
    @ColumnInfo(name = "is_private_file")
    @JvmField var isPrivateFile: Boolean,
    @ColumnInfo(name = "is_new")
    @JvmField val isNew: Boolean,
    @ColumnInfo(name = "link_page")
    @JvmField val linkPage: String
)
