package model2

import json.JsonName

/**
 * Typename maps the JSON key "__typename"; videoUrl and videoViewCount are read as given, whatever
 * isVideo says.
 */
data class  Node(
        @JsonName("dimensions")
    val dimensions: Dimensions?,
        @JsonName("display_resources")
    val displayResources: List<DisplayResource>?,
        @JsonName("display_url")
    val displayUrl: String?,
        @JsonName("id")
    val id: String?,
        @JsonName("is_video")
    val isVideo: Boolean?,
        @JsonName("shortcode")
    val shortcode: String?,
        @JsonName("__typename")
    val typename: String?,
        @JsonName("video_url")
    val videoUrl: String?,
        @JsonName("video_view_count")
    val videoViewCount: Int?
)
