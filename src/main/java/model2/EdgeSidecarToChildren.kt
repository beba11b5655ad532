/*
 * Holds the edges that lead to each child Node; null when the key is absent.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  EdgeSidecarToChildren(
        @SerializedName("edges")
    val edges: List<Edge>?
)
