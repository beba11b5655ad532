package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * One found source as a page script or the browser reports it: the media (or API, or script) url,
 * a title, and the page it was found on. The page defaults to the url itself, as for a visited
 * page handed to ProcessLink, and the referer to the page. The request headers travel with it to
 * the built MediaInfo.
 */
open class CommonData(
    var url: String = "",
    var title: String = "",
    var pageUrl: String = url,
    var referer: String? = pageUrl,
    var host: String? = null,
    var cookie: String? = null,
    var thumbnail: String? = null,
    var vtt: String? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order and read back in the same order by CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match createFromParcel, so a new field goes in the same place in
        // both.
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(pageUrl)
        parcel.writeString(referer)
        parcel.writeString(host)
        parcel.writeString(cookie)
        parcel.writeString(thumbnail)
        parcel.writeString(vtt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonData> {
            // Null url, title or pageUrl come back as "". The constructor defaults are not applied
            // here, so a null referer stays null instead of taking pageUrl.
            override fun createFromParcel(parcel: Parcel): CommonData = CommonData(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<CommonData?> = arrayOfNulls(size)
        }
    }
}
