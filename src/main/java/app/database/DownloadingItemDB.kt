/*
 * Room entity for the "downloading" table, with one row per download. Each row holds the source
 * URL, chosen quality, file name and extension, thumbnail, page link, HLS flag, and the progress
 * counters. The status and media type columns use field-level converters that turn stored strings
 * back into enums.
 */
package app.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.media2.MediaType2

/**
 * download_id is a plain primary key with no auto-generation, so every row needs a distinct id
 * from the caller. Only timeDownload, status, progressBytes, totalBytes and speed are vars; the
 * rest are fixed once the row is built.
 */
@Entity(tableName = "downloading")
data class DownloadingItemDB(
    @PrimaryKey
    @ColumnInfo(name = "download_id")
    @JvmField val downloadId: Int,
    @ColumnInfo(name = "video_src")
    @JvmField val videoSrc: String,
    @ColumnInfo(name = "quality")
    @JvmField val quality: String,
    @ColumnInfo(name = "image_src")
    @JvmField val imageSrc: String,
    @ColumnInfo(name = "file_name")
    @JvmField val fileName: String,
    @ColumnInfo(name = "file_extend")
    @JvmField val fileExtension: String,
    @ColumnInfo(name = "time_download")
    @JvmField var timeDownload: Long,
    @ColumnInfo(name = "thumbnail")
    @JvmField val thumbnail: String,
    @ColumnInfo(name = "status")
    @TypeConverters(DownloadStatusConverter::class)
    @JvmField var status: DownloadStatus,
    @ColumnInfo(name = "progress_bytes")
    @JvmField var progressBytes: Long,
    @ColumnInfo(name = "total_bytes")
    @JvmField var totalBytes: Long,
    @ColumnInfo(name = "file_size")
    @JvmField val fileSize: Long,
    @ColumnInfo(name = "create_at")
    @JvmField val createAt: Long,
    @ColumnInfo(name = "speed")
    @JvmField var speed: Long,
    @ColumnInfo(name = "media_type")
    @TypeConverters(MediaTypeConverter::class)
    @JvmField val mediaType: MediaType2,
    @ColumnInfo(name = "link_page")
    @JvmField val linkPage: String,
    @ColumnInfo(name = "isHlsFile")
    @JvmField val isHlsFile: Boolean
)
