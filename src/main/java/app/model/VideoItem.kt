/*
 * Holds a parcelable record of a downloadable video with its sources, progress counters, sizes and
 * status. Items sort first by status and then newest first. The seventeen fields are written and
 * read in one fixed order, and both enums are sent by name and restored with valueOf.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.database.DownloadStatus
import app.media2.MediaType2

class VideoItem(
    val id: Int,
    val videoSrc: String,
    val quality: String,
    val imageSrc: String,
    val fileName: String,
    val fileExtension: String,
    val timestamp: Long,
    val thumbnail: String,
    var status: DownloadStatus,
    val bytesDone: Long,
    val bytesTotal: Long,
    val fileSize: Long,
    val createAt: Long,
    val speed: Long,
    val mediaType: MediaType2,
    val linkPage: String,
    val isHlsFile: Boolean
) : Parcelable, Comparable<VideoItem> {

    override fun compareTo(other: VideoItem): Int {
        // A lower status ordinal sorts first. Within the same status the operands are swapped, so
        // the larger timestamp sorts first; for example, 200 against 100 gives -1 for the item
        // with 200. The result is reduced to -1, 0 or 1.
        return if (other.status.ordinal == status.ordinal) {
            val timeCompare = other.timestamp.compareTo(timestamp)
            if (timeCompare < 0) -1 else if (timeCompare > 0) 1 else 0
        } else if (other.status.ordinal > status.ordinal) -1 else
            1
    }

    /**
     * Enum constants are singletons, so identity matches equality here; because status is a var,
     * this value can change during the item's life.
     */
    val isDownloading: Boolean
        get() = status === DownloadStatus.DOWNLOADING

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(videoSrc)
        dest.writeString(quality)
        dest.writeString(imageSrc)
        dest.writeString(fileName)
        dest.writeString(fileExtension)
        dest.writeLong(timestamp)
        dest.writeString(thumbnail)
        // Enums go by name, so valueOf on read throws IllegalArgumentException when the name
        // matches no constant.
        dest.writeString(status.name)
        dest.writeLong(bytesDone)
        dest.writeLong(bytesTotal)
        dest.writeLong(fileSize)
        dest.writeLong(createAt)
        dest.writeLong(speed)
        dest.writeString(mediaType.name)
        dest.writeString(linkPage)
        dest.writeInt(if (isHlsFile) 1 else 0)
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        /**
         * Reads follow writeToParcel's order exactly, and a null string makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                DownloadStatus.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                MediaType2.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }
}
