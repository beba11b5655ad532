/*
 * Stores one HLS download entry as a Room row in table "hls_db", keyed by item_path. The same
 * class is Parcelable, so an entry can travel through a Parcel. writeToParcel writes every field
 * in declaration order. The private Parcel constructor reads them back in that same order, and
 * CREATOR hands it each incoming Parcel.
 */
package app.download.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hls_db")
class HlsDownloadEntity(
    @ColumnInfo(name = "item_path")
    @PrimaryKey
    @JvmField val itemPath: String,
    @ColumnInfo(name = "parent_path")
    @JvmField val parentPath: String,
    @ColumnInfo(name = "parent_name")
    @JvmField val parentName: String,
    @ColumnInfo(name = "parent_json")
    @JvmField val parentJson: String,
    @ColumnInfo(name = "link")
    @JvmField val link: String,
    @ColumnInfo(name = "fileName")
    @JvmField val fileName: String,
    /**
     * Tải xong ?
     */
    @ColumnInfo(name = "completed")
    @JvmField var completed: Boolean,
    @ColumnInfo(name = "downloadId")
    @JvmField var downloadId: Int,
    @ColumnInfo(name = "media_download_id")
    @JvmField val mediaDownloadId: Int,
    @ColumnInfo(name = "host")
    @JvmField val host: String?,
    /**
     * cookie: Cookie của web khi tải
     */
    @ColumnInfo(name = "cookie")
    @JvmField val cookie: String?,
    /**
     * link từ web khi tải
     */
    @ColumnInfo(name = "referer")
    @JvmField val referer: String?,
    @ColumnInfo(name = "parent_size")
    @JvmField val parentSize: Long,
    @ColumnInfo(name = "download_size")
    @JvmField var downloadSize: Long,
    @ColumnInfo(name = "stt")
    @JvmField val order: Int
) : Parcelable {
    /**
     * Room ignores this companion; it is Parcel's entry point for rebuilding entries.
     */
    companion object CREATOR : Parcelable.Creator<HlsDownloadEntity> {
        override fun createFromParcel(parcel: Parcel): HlsDownloadEntity {
            return HlsDownloadEntity(parcel)
        }

        override fun newArray(size: Int): Array<HlsDownloadEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads six strings, the completed flag as an int, two ints, three nullable strings, two longs
     * and a final int, exactly as writeToParcel writes them. Reordering either side shifts every
     * later field. The first six strings are asserted with !!, so a null in any of them throws
     * NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemPath)
        parcel.writeString(parentPath)
        parcel.writeString(parentName)
        parcel.writeString(parentJson)
        parcel.writeString(link)
        parcel.writeString(fileName)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(downloadId)
        parcel.writeInt(mediaDownloadId)
        // host, cookie and referer may be null; writeString and readString carry null through
        // unchanged.
        parcel.writeString(host)
        parcel.writeString(cookie)
        parcel.writeString(referer)
        parcel.writeLong(parentSize)
        parcel.writeLong(downloadSize)
        parcel.writeInt(order)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0
}
