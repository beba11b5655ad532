/*
 * Gson-mapped entry pairing a video source string with its encoding option; absent fields stay
 * null.
 */
package app.vlive.model

import com.google.gson.annotations.SerializedName

data class VideoInfo(

	@field:SerializedName("encodingOption")
	val encodingOption: EncodingOption? = null,

	@field:SerializedName("source")
	val source: String? = null
)
