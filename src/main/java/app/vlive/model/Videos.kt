package app.vlive.model

import h7.JsonName

/**
 * Every field is nullable; list may be null or empty, so check both before reading its entries.
 */
data class Videos(

	@field:JsonName("canAutoPlay")
	val canAutoPlay: Boolean? = null,

	@field:JsonName("dimension")
	val dimension: String? = null,

	@field:JsonName("hasPreview")
	val hasPreview: String? = null,

	@field:JsonName("isMultiTrack")
	val isMultiTrack: Boolean? = null,

	@field:JsonName("isPreview")
	val isPreview: Boolean? = null,

	@field:JsonName("list")
	val list: List<VideoInfo>? = null,

	@field:JsonName("type")
	val type: String? = null
)
