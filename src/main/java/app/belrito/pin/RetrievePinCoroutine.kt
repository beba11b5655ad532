package app.belrito.pin

import app.prefs.AppSettings
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.BelriToViewModel
import kotlinx.coroutines.CoroutineScope
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import resource.Resource

/**
 * Asks the recovery server to mail the PIN registered under this install's id to the saved email.
 * The view model's dialog event goes loading, then success or error.
 */
class RetrievePinCoroutine(
    private val viewModel: BelriToViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue is used because this runs off the main thread.
        viewModel.emptyLiveData.postValue(Resource(resource.ResourceStatus.STATE_LOADING, null, null, null))
        val body = FormBody.Builder()
            .add("id", AppSettings.deviceId)
            .add("email", AppSettings.getEmail())
            .build()
        val request = Request.Builder()
            .url(MyApplication.appContext.getString(R.string.pin_recovery_url) + "retrieve")
            .post(body)
            .build()
        try {
            // use closes the response. Only the status counts: a non-2xx reply means the PIN was
            // not sent.
            val sent = OkHttpClient().newCall(request).execute().use { it.isSuccessful }
            viewModel.emptyLiveData.postValue(
                if (sent) Resource.success(true) else Resource.error("PIN not sent")
            )
        } catch (e: Exception) {
            // Network errors end up here, and a null message becomes empty text.
            viewModel.emptyLiveData.postValue(Resource.errorWithData(null, e.message ?: "", e))
        }
    }
}
