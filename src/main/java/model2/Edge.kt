/*
 * Wraps one child node in an edges list; node is null when its key is missing.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  Edge(
        @SerializedName("node")
    val node: Node?
)
