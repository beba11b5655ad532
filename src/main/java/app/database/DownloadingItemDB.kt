package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.media2.MediaType2

/**
 * One row per active download, keyed by downloadId; the mutable fields carry progress and state.
 */
@Entity(tableName = "downloading")
data class DownloadingItemDB(
    @PrimaryKey
    @ColumnInfo(name = "download_id")
    val downloadId: Int,
    @ColumnInfo(name = "video_src")
    val videoSrc: String,
    @ColumnInfo(name = "quality")
    val quality: String,
    @ColumnInfo(name = "image_src")
    val imageSrc: String,
    @ColumnInfo(name = "file_name")
    val fileName: String,
    @ColumnInfo(name = "file_extend")
    val fileExtension: String,
    @ColumnInfo(name = "time_download")
    var timeDownload: Long,
    @ColumnInfo(name = "thumbnail")
    val thumbnail: String,
    @ColumnInfo(name = "status")
    @TypeConverters(DownloadStatusConverter::class)
    var status: DownloadStatus,
    @ColumnInfo(name = "progress_bytes")
    var progressBytes: Long,
    @ColumnInfo(name = "total_bytes")
    var totalBytes: Long,
    @ColumnInfo(name = "file_size")
    val fileSize: Long,
    @ColumnInfo(name = "create_at")
    val createAt: Long,
    @ColumnInfo(name = "speed")
    var speed: Long,
    @ColumnInfo(name = "media_type")
    @TypeConverters(MediaTypeConverter::class)
    val mediaType: MediaType2,
    @ColumnInfo(name = "link_page")
    val linkPage: String,
    @ColumnInfo(name = "isHlsFile")
    val isHlsFile: Boolean
)
