/*
 * Marks a load as running, finished with data, or failed.
 */
package resource

enum class ResourceStatus {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_ERROR
}
