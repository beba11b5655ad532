/*
 * Root media object under graphql, with the same size, resource, URL and video fields as Node,
 * plus edgeSidecarToChildren, whose edges lead to a Node for each child item.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  ShortcodeMedia(
        @SerializedName("dimensions")
    val dimensions: Dimensions?,
        @SerializedName("display_resources")
    val displayResources: List<DisplayResource>?,
        @SerializedName("display_url")
    val displayUrl: String?,
        @SerializedName("edge_sidecar_to_children")
    val edgeSidecarToChildren: EdgeSidecarToChildren?,
        @SerializedName("is_video")
    val isVideo: Boolean?,
        @SerializedName("video_url")
    val videoUrl: String?
)
