package model2

import json.JsonName

/**
 * Child items are reached through edgeSidecarToChildren; for a single item that field may be null.
 */
data class  ShortcodeMedia(
        @JsonName("dimensions")
    val dimensions: Dimensions?,
        @JsonName("display_resources")
    val displayResources: List<DisplayResource>?,
        @JsonName("display_url")
    val displayUrl: String?,
        @JsonName("edge_sidecar_to_children")
    val edgeSidecarToChildren: EdgeSidecarToChildren?,
        @JsonName("is_video")
    val isVideo: Boolean?,
        @JsonName("video_url")
    val videoUrl: String?
)
