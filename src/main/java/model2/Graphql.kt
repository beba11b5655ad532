package model2

import com.google.gson.annotations.SerializedName

/**
 * Field names follow the JSON keys given in each SerializedName annotation.
 */
data class  Graphql(
        @SerializedName("shortcode_media")
    val shortcodeMedia: ShortcodeMedia?
)
