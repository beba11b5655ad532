package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.media2.MediaType2

/**
 * The id is not generated, so the caller must supply a unique one.
 */
@Entity(tableName = "media_library")
class MediaLibraryItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "file_name")
    var fileName: String,
    @ColumnInfo(name = "path")
    var path: String,
    @ColumnInfo(name = "link")
    val link: String,
    @ColumnInfo(name = "file_extend")
    val fileExtension: String,
    @ColumnInfo(name = "thumbnail")
    var thumbnail: String,
    @ColumnInfo(name = "file_size")
    val fileSize: Long,
    @ColumnInfo(name = "create_at")
    val createAt: Long,
    @ColumnInfo(name = "duration")
    val duration: Long,
    @ColumnInfo(name = "media_type")
    @TypeConverters(MediaTypeConverter::class)
    val mediaType: MediaType2,
    @ColumnInfo(name = "is_private_file")
    var isPrivateFile: Boolean,
    @ColumnInfo(name = "is_new")
    val isNew: Boolean,
    @ColumnInfo(name = "link_page")
    val linkPage: String
)
