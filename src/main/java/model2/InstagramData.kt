package model2

import json.JsonName

/**
 * Root of the parsed JSON; every level below it may be null.
 */
data class  InstagramData(
        @JsonName("graphql")
    val graphql: Graphql?
)
