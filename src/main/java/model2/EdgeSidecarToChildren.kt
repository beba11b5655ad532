package model2

import json.JsonName

/**
 * Holds the children of a multi-item post; edges may be null.
 */
data class  EdgeSidecarToChildren(
        @JsonName("edges")
    val edges: List<Edge>?
)
