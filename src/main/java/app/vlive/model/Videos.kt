/*
 * Gson-mapped video block of a response: playback and preview flags, dimension and type text, and
 * the list of VideoInfo entries carrying each source and encoding.
 */
package app.vlive.model

import com.google.gson.annotations.SerializedName

data class Videos(

	@field:SerializedName("canAutoPlay")
	val canAutoPlay: Boolean? = null,

	@field:SerializedName("dimension")
	val dimension: String? = null,

	@field:SerializedName("hasPreview")
	val hasPreview: String? = null,

	@field:SerializedName("isMultiTrack")
	val isMultiTrack: Boolean? = null,

	@field:SerializedName("isPreview")
	val isPreview: Boolean? = null,

	@field:SerializedName("list")
	val list: List<VideoInfo>? = null,

	@field:SerializedName("type")
	val type: String? = null
)
