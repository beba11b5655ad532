/*
 * Holds one media file with its display, privacy and selection flags, and lets it travel between
 * Android components as a Parcelable. Items come from the primary constructor, the database-style
 * secondary constructor, a MediaLibraryItem, or a Parcel via CREATOR, which must read fields in
 * the same order writeToParcel writes them. equals and hashCode cover all sixteen fields, while
 * compareTo looks only at id, path and privacy. Several read-only properties give other names for
 * the same fields.
 */
package app.media2

import android.os.Parcel
import android.os.Parcelable
import app.database.MediaLibraryItem

/**
 * hasAudio and isMultiSelected are var and take part in equals and hashCode, so changing either
 * while the item is in a HashSet or is a HashMap key leaves it under a stale hash.
 */
class MediaItem(
    val thumbnail: String,
    val path: String,
    val duration: Long,
    val createAt: Long,
    val fileSize: Long,
    val fileName: String,
    val fileExtension: String,
    val mediaType: MediaType2,
    val isNew: Boolean,
    val isPrivate: Boolean,
    val link: String,
    val id: Long,
    var hasAudio: Boolean = false,
    val linkPage: String,
    var isMultiSelected: Boolean = false,
    val adsItem: Boolean = false,
) : Parcelable, Comparable<MediaItem> {

    /**
     * Returns 0 when id, path and isPrivate all match and 1 in every other case, so two items that
     * differ only in name or size compare as 0 even though equals calls them different.
     */
    override fun compareTo(other: MediaItem): Int {
        return if (other.id == this.id && other.path == this.path && other.isPrivate == this.isPrivate) {
            0
        } else {
            1
        }
    }

    /**
     * Mixes fields in the same order as equals with the factor 31; each Boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = thumbnail.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + createAt.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileExtension.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + (if (isNew) 1 else 0)
        result = 31 * result + (if (isPrivate) 1 else 0)
        result = 31 * result + link.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (if (hasAudio) 1 else 0)
        result = 31 * result + linkPage.hashCode()
        result = 31 * result + (if (isMultiSelected) 1 else 0)
        result = 31 * result + (if (adsItem) 1 else 0)
        return result
    }

    fun isPlayable(): Boolean = mediaType == MediaType2.VIDEO || mediaType == MediaType2.AUDIO

    /**
     * The same item built with the column names of its database row.
     */
    constructor(
        thumbnail: String, path: String, duration: Long, createAt: Long, fileSize: Long,
        fileName: String, fileExtension: String, mediaType: MediaType2, isNew: Boolean,
        isPrivateFile: Boolean, link: String, mediaId: Long, linkPage: String,
    ) : this(
        thumbnail, path, duration, createAt, fileSize, fileName, fileExtension, mediaType, isNew,
        isPrivateFile, link, mediaId, hasAudio = false, linkPage = linkPage
    )

    val mediaId: Long get() = id

    val filePath: String get() = path

    val mediaUrl: String get() = path

    val isAdsItem: Boolean get() = adsItem

    val isPlayable: Boolean @JvmName("isPlayableItem") get() = isPlayable()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout; createFromParcel reads the same sixteen values in
     * this order, with each Boolean stored as the int 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumbnail)
        out.writeString(path)
        out.writeLong(duration)
        out.writeLong(createAt)
        out.writeLong(fileSize)
        out.writeString(fileName)
        out.writeString(fileExtension)
        // The enum is stored by name. Renaming a MediaType2 constant breaks reading of parcels
        // written earlier.
        out.writeString(mediaType.name)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (isPrivate) 1 else 0)
        out.writeString(link)
        out.writeLong(id)
        out.writeInt(if (hasAudio) 1 else 0)
        out.writeString(linkPage)
        out.writeInt(if (isMultiSelected) 1 else 0)
        out.writeInt(if (adsItem) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (thumbnail != other.thumbnail) return false
        if (path != other.path) return false
        if (duration != other.duration) return false
        if (createAt != other.createAt) return false
        if (fileSize != other.fileSize) return false
        if (fileName != other.fileName) return false
        if (fileExtension != other.fileExtension) return false
        if (mediaType != other.mediaType) return false
        if (isNew != other.isNew) return false
        if (isPrivate != other.isPrivate) return false
        if (link != other.link) return false
        if (id != other.id) return false
        if (hasAudio != other.hasAudio) return false
        if (linkPage != other.linkPage) return false
        if (isMultiSelected != other.isMultiSelected) return false
        if (adsItem != other.adsItem) return false

        return true
    }

    override fun toString(): String {
        return "MediaItem(thumbnail=$thumbnail, path=$path, duration=$duration, createAt=$createAt, " +
                "fileSize=$fileSize, fileName=$fileName, fileExtension=$fileExtension, mediaType=$mediaType, " +
                "isNew=$isNew, isPrivate=$isPrivate, link=$link, id=$id, hasAudio=$hasAudio, linkPage=$linkPage, isMultiSelected=$isMultiSelected, adsItem=$adsItem)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem {
                // Each readString is forced non-null, so a parcel with a null in a string slot
                // throws here; writeToParcel writes only fields declared as non-null String, so
                // its own parcels pass.
                return MediaItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MediaType2.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MediaItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * hasAudio, isMultiSelected and adsItem keep their defaults of false; the library item's
         * isPrivateFile becomes isPrivate.
         */
        fun fromMediaLibraryItem(item: MediaLibraryItem): MediaItem = MediaItem(
            thumbnail = item.thumbnail, path = item.path, duration = item.duration,
            createAt = item.createAt, fileSize = item.fileSize, fileName = item.fileName,
            fileExtension = item.fileExtension, mediaType = item.mediaType,
            isNew = item.isNew, isPrivate = item.isPrivateFile,
            link = item.link, id = item.id, linkPage = item.linkPage
        )

        fun empty(): MediaItem = empty

        /**
         * Being a getter, each access builds a new instance, and all such instances are equal by
         * equals. It has id Long.MIN_VALUE, type ANY and adsItem true, so isAdsItem is true for
         * it.
         */
        val empty: MediaItem
            get() = MediaItem(
                "",
                "",
                0,
                0,
                0,
                "",
                "",
                MediaType2.ANY,
                false,
                false,
                "",
                Long.MIN_VALUE,
                linkPage = "",
                adsItem = true
            )
    }

    object MediaItemDefaults {
        fun empty(): MediaItem = MediaItem.empty
    }
}
