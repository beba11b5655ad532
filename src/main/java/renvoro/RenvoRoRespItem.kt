package renvoro

import json.JsonName

/**
 * Every field is nullable, so a response that omits any key still parses into an item.
 */
data class RenvoRoRespItem(

		@JsonName("fallback")
		var fallback: String?,

		@JsonName("label")
		var label: String?,

		@JsonName("quality")
		var quality: String?,

		@JsonName("type")
		var type: String?,

		@JsonName("url")
		var url: String?
)
