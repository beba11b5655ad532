/*
 * Holds one entry of a JSON response. Gson maps each key to the same-named nullable property, so
 * an absent key leaves it null.
 */
package renvoro

import com.google.gson.annotations.SerializedName

data class RenvoRoRespItem(

		@SerializedName("fallback")
		var fallback: String?,

		@SerializedName("label")
		var label: String?,

		@SerializedName("quality")
		var quality: String?,

		@SerializedName("type")
		var type: String?,

		@SerializedName("url")
		var url: String?
)
