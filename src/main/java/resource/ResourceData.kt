/*
 * Wraps a result with a status, optional data, message and throwable. error carries only a
 * message, errorWithData keeps data next to the message and an optional exception, and success
 * carries only data, which may be null.
 */
package resource

data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?, val errorException: Throwable?) {

    companion object factory {

        fun <T> errorWithData(data: T?, message: String, exception: Exception? = null): Resource<T> {
            return Resource(ResourceStatus.STATE_ERROR, data, message, exception)
        }

        fun <T> error(message: String?): Resource<T> {
            return Resource(ResourceStatus.STATE_ERROR, null, message, null)
        }

        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.STATE_SUCCESS, data, null, null)
        }
    }
}
