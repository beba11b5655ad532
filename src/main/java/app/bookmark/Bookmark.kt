/*
 * Holds one saved link (id, address, title, thumbnail flag, type code, timestamp and selection
 * flag) and makes it a Parcelable so it can be put into an Intent. The parcel writer and the
 * CREATOR must handle the fields in the same order. compareTo only separates equal from unequal
 * bookmarks.
 */
package app.bookmark

import android.os.Parcel
import android.os.Parcelable

class Bookmark(
    val bookmarkId: Long,
    val link: String,
    val title: String,
    val hasThumbnail: Boolean,
    val typeCode: Int = -1,
    var timestamp: Long = 0L,
    var isSelected: Boolean = false
) :
    Comparable<Bookmark>, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and createFromParcel reads them back in that order,
     * so adding or reordering a field means changing both; booleans travel as 1 or 0 ints.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bookmarkId)
        out.writeString(link)
        out.writeString(title)
        out.writeInt(if (hasThumbnail) 1 else 0)
        out.writeInt(typeCode)
        out.writeLong(timestamp)
        out.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 only when id, timestamp, link and title all match, and 1 otherwise in both
     * directions, so it gives no real ordering; typeCode, hasThumbnail and isSelected are ignored.
     */
    override fun compareTo(other: Bookmark): Int {
        return if (other.bookmarkId == this.bookmarkId &&
            other.timestamp == this.timestamp &&
            other.link == this.link &&
            other.title == this.title
        ) 0
        else 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bookmark> = object :
            Parcelable.Creator<Bookmark> {
            override fun createFromParcel(parcel: Parcel): Bookmark {
                // The non-null assertions hold because writeToParcel writes link and title, which
                // are non-null Strings.
                return Bookmark(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Bookmark?> {
                return arrayOfNulls(size)
            }

        }
    }
}
