/*
 * Pairs an integer progress value with the ProgressStep it belongs to.
 */
package download3

data class DataProgress(val progress: Int, val statusProgress: ProgressStep)
