/*
 * Holds one stream entry as Gson decodes it. Each field is read from the JSON key of the same name
 * and is null when that key is absent. equals and hashCode both use all four fields and handle
 * nulls, so entries with equal values compare equal and hash alike. toString prints all four
 * values.
 */
package app.extractor2

import com.google.gson.annotations.SerializedName

class VideoSource(
    @SerializedName(value = "defaultQuality")
    val defaultQuality: Boolean?,
    @SerializedName(value = "format")
    val format: String?,
    @SerializedName(value = "quality")
    val quality: String?,
    @SerializedName(value = "videoUrl")
    val videoUrl: String?
) {
    override fun toString(): String {
        return "PornHubResponseItem(defaultQuality=$defaultQuality, format=$format, quality=$quality, videoUrl=$videoUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSource) return false

        if (defaultQuality != other.defaultQuality) return false
        if (format != other.format) return false
        if (quality != other.quality) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with a multiplier of 31, and null counts as 0. An
        // entry with all four fields null therefore hashes to 0.
        var result = defaultQuality?.hashCode() ?: 0
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (quality?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

}
