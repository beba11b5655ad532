/*
 * Keeps one shared proceed-or-cancel SSL decision per host, keyed by the host parsed from a URL.
 */
package app.dialog

import android.net.Uri

class SslExceptionStore {

    enum class SslPolicy {
        PROCEED, CANCEL
    }

    val policies = HashMap<String, SslPolicy>()

    fun setPolicy(url: String?, behavior: SslPolicy) {
        // URLs without a host store nothing.
        policies[Uri.parse(url).host?: return] = behavior
    }

    companion object {
        val instance = SslExceptionStore()
    }
}
