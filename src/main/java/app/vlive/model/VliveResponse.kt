package app.vlive.model

import h7.JsonName

/**
 * Top of the response; videos is null when the JSON lacks that key.
 */
data class VliveResponse(

	@field:JsonName("videos")
	val videos: Videos? = null
)
