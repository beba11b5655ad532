package app.belrito.pin

import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Keeps the recovery email, which the forgot-PIN screen compares against, and registers it with
 * the new PIN on the recovery server under this install's id. A failed registration only means the
 * PIN cannot be mailed later.
 */
class RegisterEmailCoroutine(
    private val resetPassword: String,
    private val email: String,
    private val pin: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Saved before the request, so the email is kept even when the server cannot be reached.
        PreferenceStore.getInstance().put(email, "KEY_EMAIL")
        val body = FormBody.Builder()
            .add("id", resetPassword)
            .add("email", email)
            .add("pin", pin)
            .build()
        // The endpoint is the configured recovery URL with "register" appended, so that URL must
        // end in a slash.
        val request = Request.Builder()
            .url(MyApplication.appContext.getString(R.string.pin_recovery_url) + "register")
            .post(body)
            .build()
        // Any failure is swallowed. The response is closed unread to release the connection.
        runCatching { OkHttpClient().newCall(request).execute().close() }
    }
}
