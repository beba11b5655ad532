/*
 * Top-level Gson target; the media object sits under graphql, then shortcode_media.
 */
package model2

import com.google.gson.annotations.SerializedName

data class  InstagramData(
        @SerializedName("graphql")
    val graphql: Graphql?
)
