package app.model

import android.os.Parcel
import android.os.Parcelable

class LinkItem(
    val id: Int,
    val link: String,
    val title: String,
    val addedAt: Long,
    selected: Boolean = false
) : Parcelable, Comparable<LinkItem> {
    override fun compareTo(other: LinkItem): Int {
        // Returns 0 only when both id and addedAt match, and 1 otherwise in either direction, so
        // it tells matches apart but gives no ordering.
        return if (other.id == id && other.addedAt == addedAt) 0 else 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(link)
        dest.writeString(title)
        dest.writeLong(addedAt)
        // selected is written last, matching the last read in createFromParcel.
        dest.writeInt(if (selected) 1 else 0)
    }

    class LinkItemCreator : Parcelable.Creator<LinkItem> {
        override fun createFromParcel(parcel: Parcel): LinkItem {
            return LinkItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LinkItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The constructor flag is copied into a mutable property so selection can change after
     * construction.
     */
    var selected = false

    init {
        this.selected = selected
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkItem> = LinkItemCreator()
    }
}
