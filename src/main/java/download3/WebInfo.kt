/*
 * Parcelable holder for an extractor load type, a CommonData payload and a title. writeToParcel
 * stores the enum by its name, the payload as a nested Parcelable and then the title. Creator
 * reads the three values back in that same order.
 */
package download3

import android.os.Parcel
import android.os.Parcelable
import app.media.CommonData
import app.media.MediaExtractor

class WebInfo(
	val webType: MediaExtractor.LoadVideoType,
	val info: CommonData,
	val title: String
) :
	Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(webType.name)
        dest.writeParcelable(info, flags)
		dest.writeString(title)
	}

	class Creator : Parcelable.Creator<WebInfo> {
		/**
		 * The read order must match writeToParcel. valueOf throws on an unknown name, and each !!
		 * throws if a value was written as null.
		 */
		override fun createFromParcel(parcel: Parcel) = WebInfo(
			MediaExtractor.LoadVideoType.valueOf(parcel.readString()!!),
			parcel.readParcelable<CommonData>(WebInfo::class.java.classLoader)!!,
			parcel.readString()!!
		)

		override fun newArray(size: Int): Array<WebInfo?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WebInfo> = Creator()
	}
}
