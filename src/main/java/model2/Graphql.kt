package model2

import json.JsonName

/**
 * Field names follow the JSON keys given in each JsonName annotation.
 */
data class  Graphql(
        @JsonName("shortcode_media")
    val shortcodeMedia: ShortcodeMedia?
)
