/*
 * Gson-mapped encoding details of one video; each field stays null when absent from the JSON.
 */
package app.vlive.model

import com.google.gson.annotations.SerializedName

data class EncodingOption(

	@field:SerializedName("height")
	val height: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("width")
	val width: Int? = null
)
