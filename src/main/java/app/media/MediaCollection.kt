/*
 * Holds a named list of MediaInfo with an optional thumbnail and duration, serialisable through
 * Gson field names and Android Parcel. writeToParcel and CREATOR must keep the same field order:
 * list size, each item, name, thumbnail, then a duration flag.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import app.util.addIfAbsent
import com.google.gson.annotations.SerializedName

class MediaCollection(
  @SerializedName("listMedia") var listMedia: ArrayList<MediaInfo> = arrayListOf(),
  @SerializedName("name") var name: String,
  @SerializedName("thumbnail") var thumbnail: String? = null,
  @SerializedName("duration") var duration: Long? = 0L
) : Parcelable {

  fun addMedia(mediaInfo: MediaInfo) {
    // An item counts as present only when both videoSrc values are non-null and equal, or both
    // qualities are non-empty and equal; two null sources never match.
    listMedia.addIfAbsent(mediaInfo) {
      (it.videoSrc != null && mediaInfo.videoSrc != null && it.videoSrc == mediaInfo.videoSrc) || (it.quality?.isNotEmpty() == true && mediaInfo.quality?.isNotEmpty() == true && it.quality == mediaInfo.quality)
    }
  }

  fun hasThumbnailMedia(): Boolean {
    listMedia.forEach {
      // A single item with a non-null videoSrc makes this true, and an empty list gives false.
      if (it.videoSrc != null) return true
    }
    return false
  }

  fun isEmpty() = this.listMedia.isEmpty()

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MediaCollection> = object : Parcelable.Creator<MediaCollection> {
      override fun createFromParcel(parcel: Parcel): MediaCollection {
        val listMedia = ArrayList<MediaInfo>()
        val listMediaSize: Int = parcel.readInt()
        for (i in 0 until listMediaSize) {
          listMedia.add(MediaInfo.CREATOR.createFromParcel(parcel))
        }
        return MediaCollection(
          listMedia,
          parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readLong()
        )
      }

      override fun newArray(size: Int): Array<MediaCollection?> = arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeInt(listMedia.size)
      listMedia.forEach {
        it.writeToParcel(this, flags)
      }
      writeString(name)
      writeString(thumbnail)
      // A leading flag marks whether a duration follows
      val durationValue = duration
      if (durationValue == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeLong(durationValue)
      }
    }
  }

}
