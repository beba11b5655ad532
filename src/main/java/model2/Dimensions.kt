package model2

import json.JsonName

/**
 * Every field is nullable, so a key missing from the JSON leaves null.
 */
data class  Dimensions(
        @JsonName("height")
    val height: Int?,
        @JsonName("width")
    val width: Int?
)
