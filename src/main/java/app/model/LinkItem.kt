/*
 * Holds a parcelable link record that sorts by id and then by addedAt. Its mutable selected flag
 * travels through the parcel as an int, and writeToParcel and LinkItemCreator must handle the five
 * fields in the same order.
 */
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
        // Returns 0 only when both id and addedAt match; otherwise orders by id, then by
        // addedAt.
        val byId = id.compareTo(other.id)
        return if (byId != 0) byId else addedAt.compareTo(other.addedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(link)
        dest.writeString(title)
        dest.writeLong(addedAt)
        // Written last as 1 or 0; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    class LinkItemCreator : Parcelable.Creator<LinkItem> {
        override fun createFromParcel(parcel: Parcel): LinkItem {
            // A null link or title in the parcel makes !! throw NullPointerException.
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

    var selected = false

    /**
     * This init block runs after the property initializer above it, so the constructor argument
     * replaces the default false.
     */
    init {
        this.selected = selected
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkItem> = LinkItemCreator()
    }
}
