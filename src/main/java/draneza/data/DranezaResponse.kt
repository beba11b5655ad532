package draneza.data

import h7.b_2

/**
 * Both fields may be null, so callers must check before use.
 */
data class DranezaResponse(
    @b_2("files") val files: Files?,
    @b_2("source") val source: String?,
)
