package resource

/**
 * Result wrapper: status decides which fields matter; success carries data only, error carries a
 * message and may keep partial data and the cause.
 */
data class ResourceData<out T>(val status: ResourceStatus, val data: T?, val message: String?, val errorException: Throwable?) {

    companion object {

        fun <T> errorWithData(data: T?, message: String, exception: Exception? = null): ResourceData<T> {
            return ResourceData(ResourceStatus.STATE_ERROR, data, message, exception)
        }

        fun <T> error(message: String?): ResourceData<T> {
            return ResourceData(ResourceStatus.STATE_ERROR, null, message, null)
        }

        fun <T> success(data: T?): ResourceData<T> {
            return ResourceData(ResourceStatus.STATE_SUCCESS, data, null, null)
        }
    }
}
