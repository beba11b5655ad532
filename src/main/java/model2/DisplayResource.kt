/*
 * Maps one display resource to its configured width, height and source URL, and defines an order
 * so that sorting a list puts the largest resource first.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  DisplayResource(
        @SerializedName("config_height")
    val configHeight: Int?,
        @SerializedName("config_width")
    val configWidth: Int?,
        @SerializedName("src")
    val src: String?
): Comparable<DisplayResource> {
        // Larger resources sort first: by width, then by height; missing sizes count as 0.
        override fun compareTo(other: DisplayResource): Int {
                // Absent sizes become 0, so an entry without a width sorts after any entry whose
                // width is positive.
                val c_width = this.configWidth ?: 0
                val c_height = this.configHeight ?: 0
                val o_width = other.configWidth ?: 0
                val o_height = other.configHeight ?: 0
                if (c_width > o_width) return -1
                else if (c_width < o_width) return 1
                else {
                        // Height only breaks ties on width: 1080x1350 sorts before 1080x1080, but
                        // 640x2000 sorts after both.
                        if (c_height > o_height) return -1
                        else if (c_height < o_height) return 1
                        else return 0
                }
        }
}
