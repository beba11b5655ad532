package app.download.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for an HLS download in progress, keyed by the media download id; itemDownloadId is the
 * id of the segment task running for it, -1 while none is recorded.
 */
@Entity(tableName = "hls_downloading")
class DownloadRange(
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "download_id")
    var downloadId: Int,
    @JvmField
    @ColumnInfo(name = "status")
    var status: Int,
    @JvmField
    @ColumnInfo(name = "item_download_id")
    var itemDownloadId: Int
)
