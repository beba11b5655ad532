package model2

import json.JsonName

/**
 * Wraps one child node; node is null when the JSON omits it.
 */
data class  Edge(
        @JsonName("node")
    val node: Node?
)
