/*
 * Formats a byte as two lowercase hex digits; negative bytes wrap, so -1 gives ff.
 */
package app.download

fun Byte.toHexString(): String = String.format("%02x", this)
