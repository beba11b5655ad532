/*
 * Listener that aborts the Request handed to it, plus a static helper that returns the current
 * call stack.
 */
package app.media

import request.Request
import subscriber.Subscriber

class DisposeCallback(
    callback: Request.Callback,
    enabled: Boolean,
) : Subscriber.Listener {

    companion object {
        @JvmStatic
        fun getCallerStackTrace(
            className: String,
            methodName: String,
        ): Array<StackTraceElement> {
            return Throwable().stackTrace
        }
    }

    /**
     * The cast throws when data is null or not a Request, so abort runs only on real requests.
     */
    override fun invoke(data: Any?) {
        (data as Request).abort()
    }
}
