package draneza.data

import h7.b_2

/**
 * Either value may be null, so callers must check both.
 */
data class Files(
    @b_2("hq") val hq: String?,
    @b_2("lq") val lq: String?,
)
