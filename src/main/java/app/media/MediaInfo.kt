/*
 * Holds one downloadable media item that Gson reads from JSON and Android passes between
 * components as a Parcelable. Computed properties pick which source to show or play by trying
 * thumbnail, image and video fields in a fixed order, and resolveReferer builds on resolveHost.
 * Items sort by quality, highest first. The parcel constructor and writeToParcel must keep the
 * same field order.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.concurrent.extractNumber
import app.download.MediaUtils
import app.media2.MediaType2
import com.google.gson.annotations.SerializedName
import java.io.File
import java.net.URL

/**
 * Every constructor property is mutable except cookie, which stays fixed after construction.
 */
data class MediaInfo(
    @SerializedName("name")
    var name: String?,
    @SerializedName("videoSrc")
    var videoSrc: String?,
    @SerializedName("imageSrc")
    var imageSrc: String? = null,
    @SerializedName("quality")
    var quality: String? = null,
    @SerializedName("thumbnail")
    var thumbnail2: String? = null,
    @SerializedName("fileExtension")
    var fileExtension: String,
    @SerializedName("mediaType")
    var mediaType: MediaType2,
    @SerializedName("createAt")
    var createAt: Long = System.currentTimeMillis(),
    @SerializedName("fileSize")
    var fileSize: Long = 0L,
    @SerializedName("duration")
    var duration: Long = 0L,
    @SerializedName("linkPage")
    var linkPage: String? = null, // page link, also the fallback referer
    @SerializedName("selected")
    var selected: Boolean = false,
    @SerializedName("exists")
    var exists: Boolean = false,
    @SerializedName("localSrc")
    var localSrc: String = "",
    @SerializedName("referer")
    var referer: String? = null,
    @SerializedName("host")
    var host: String? = null,
    @SerializedName("cookie")
    val cookie: String? = null,
    @SerializedName("isHlsFile")
    var isHlsFile: Boolean = false,
) : Parcelable, Comparable<MediaInfo> {
    /**
     * The name and extension are joined without a separator, so a dot appears only if
     * fileExtension holds one; a null name yields the text "null".
     */
    val fullName get() = "$name$fileExtension"

    /**
     * Empty strings count as missing, so an empty thumbnail2 falls through to imageSrc; the result
     * is null when both are null or empty.
     */
    val previewSrc: String?
        get() = thumbnail2?.takeIf { it.isNotEmpty() } ?: imageSrc?.takeIf { it.isNotEmpty() }

    /**
     * Uses the same order as previewSrc but ends at videoSrc, so it is never null, only empty when
     * all three are missing.
     */
    val posterSrc: String
        get() = thumbnail2?.takeIf { it.isNotEmpty() }
            ?: imageSrc?.takeIf { it.isNotEmpty() }
            ?: videoSrc.orEmpty()

    /**
     * Uses isBlank, so a whitespace-only videoSrc also falls back to imageSrc, unlike the
     * isNotEmpty checks above.
     */
    val playbackSrc: String
        get() = videoSrc?.takeIf { !it.isBlank() } ?: imageSrc.orEmpty()

    // True if the downloaded file, its partial ".temp" file or a file named after the media exists
    fun hasLocalFile(): Boolean =
        File("""${MediaUtils.downloadDirectory}${File.separator}${mediaType.dir}""", fullName).exists() ||
                File(
                    StringBuilder().append(MediaUtils.downloadDirectory).append(File.separator).append(mediaType.dir)
                        .toString(), "$fullName.temp"
                ).exists() ||
                File(
                    StringBuilder().append(MediaUtils.downloadDirectory).append(File.separator).append(mediaType.dir)
                        .toString(), name ?: "xx"
                ).exists()

    /**
     * A non-empty host wins. Otherwise the host is parsed from playbackSrc, and an empty or
     * malformed URL throws inside URL, which is caught and gives null.
     */
    fun resolveHost(): String? {
        return host?.takeIf { it.isNotEmpty() } ?: try {
            URL(playbackSrc).host
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A non-empty referer wins. Otherwise two specific hosts map to fixed referers, and any other
     * host, including null, falls back to linkPage.
     */
    fun resolveReferer(): String? {
        return referer?.takeIf { it.isNotEmpty() } ?: try {
            if (resolveHost() == "sexalarabi.b-cdn.net") "https://sex-arabi.com/"
            else if (resolveHost() == "wws306l.video-delivery.net") "https://ds2video.com/" else linkPage
        } catch (e: Exception) {
            e.printStackTrace()
            linkPage
        }
    }

    /**
     * The order is reversed so sorting puts higher quality first. If extractNumber gives 1080 here
     * and 720 for other, a > b and the result is -1. A missing number counts as 0.
     */
    override fun compareTo(other: MediaInfo): Int {
        val a = quality?.extractNumber() ?: 0
        val b = other.quality?.extractNumber() ?: 0
        return if (a > b) -1 else if (a < b) 1 else 0
    }

    /**
     * Booleans arrive as ints and mediaType as its enum name. Because of !!, a null fileExtension,
     * mediaType or localSrc throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        MediaType2.valueOf(parcel.readString()!!),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * A new field must be written here and read in the parcel constructor at the same position, or
     * every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(videoSrc)
            writeString(imageSrc)
            writeString(quality)
            writeString(thumbnail2)
            writeString(fileExtension)
            writeString(mediaType.name)
            writeLong(createAt)
            writeLong(fileSize)
            writeLong(duration)
            writeString(linkPage)
            writeInt(if (selected) 1 else 0)
            writeInt(if (exists) 1 else 0)
            writeString(localSrc)
            writeString(referer)
            writeString(host)
            writeString(cookie)
            writeInt(if (isHlsFile) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaInfo> {
            override fun createFromParcel(parcel: Parcel): MediaInfo {
                return MediaInfo(parcel)
            }

            override fun newArray(size: Int): Array<MediaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
