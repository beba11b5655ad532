/*
 * Describes one child media item: its size, candidate display resources, display and video URLs,
 * and identifiers. Every field is nullable, so JSON keys that are absent leave nulls that callers
 * must check, and displayResources can be ordered largest first with a plain sort.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  Node(
        @SerializedName("dimensions")
    val dimensions: Dimensions?,
        @SerializedName("display_resources")
    val displayResources: List<DisplayResource>?,
        @SerializedName("display_url")
    val displayUrl: String?,
        @SerializedName("id")
    val id: String?,
        @SerializedName("is_video")
    val isVideo: Boolean?,
        @SerializedName("shortcode")
    val shortcode: String?,
        @SerializedName("__typename")
    val typename: String?,
        @SerializedName("video_url")
    val videoUrl: String?,
        @SerializedName("video_view_count")
    val videoViewCount: Int?
)
