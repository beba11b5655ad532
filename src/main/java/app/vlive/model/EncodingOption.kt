package app.vlive.model

import h7.JsonName

/**
 * Every field defaults to null, so a missing JSON key leaves that value null.
 */
data class EncodingOption(

	@field:JsonName("height")
	val height: Int? = null,

	@field:JsonName("name")
	val name: String? = null,

	@field:JsonName("width")
	val width: Int? = null
)
