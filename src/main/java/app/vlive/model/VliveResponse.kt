/*
 * Top-level Gson mapping that keeps only the videos object; Gson skips other JSON keys.
 */
package app.vlive.model

import com.google.gson.annotations.SerializedName

data class VliveResponse(

	@field:SerializedName("videos")
	val videos: Videos? = null
)
