/*
 * Plain Gson mapping of a media item's height and width, either of which may be null.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  Dimensions(
        @SerializedName("height")
    val height: Int?,
        @SerializedName("width")
    val width: Int?
)
