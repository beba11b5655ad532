package app.dialog

import android.net.Uri

class SslExceptionStore {

    enum class UrlBehavior {
        PROCEED, CANCEL
    }

    val behaviors = HashMap<String, UrlBehavior>()

    fun register(url: String?, behavior: UrlBehavior) {
        // Keyed by host only; a URL without a host is dropped, and a repeated host overwrites.
        behaviors[Uri.parse(url).host?: return] = behavior
    }

    companion object {
        val instance = SslExceptionStore()
    }
}
