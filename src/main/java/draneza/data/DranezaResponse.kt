/*
 * Gson-mapped response whose files and source may each be null when absent.
 */
package draneza.data

import com.google.gson.annotations.SerializedName

data class DranezaResponse(
    @SerializedName("files") val files: Files?,
    @SerializedName("source") val source: String?,
)
