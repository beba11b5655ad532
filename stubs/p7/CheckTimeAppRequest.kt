/*
 * Stand-in for the app's request to its maker's server when an adult video page opens
 * (p7.CheckTimeAppRequest is not in the tree, and its endpoint is unknown). No request is sent;
 * the callback is told the check did not pass.
 */
package p7

import android.app.Activity

class CheckTimeAppRequest private constructor() {

    fun request(activity: Activity, callback: (Boolean) -> Unit) {
        // Runs before request returns, on the caller's thread.
        callback(false)
    }

    companion object {
        private val instance = CheckTimeAppRequest()

        @JvmStatic
        fun getInstance(): CheckTimeAppRequest = instance
    }
}
