/*
 * Gson-mapped pair of hq and lq strings, each null when missing.
 */
package draneza.data

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("hq") val hq: String?,
    @SerializedName("lq") val lq: String?,
)
