package app.vlive.model

import h7.JsonName

/**
 * Both fields may be null, so callers must check before using either.
 */
data class VideoInfo(

	@field:JsonName("encodingOption")
	val encodingOption: EncodingOption? = null,

	@field:JsonName("source")
	val source: String? = null
)
