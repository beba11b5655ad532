package app.module

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.RemoteConfigFetcher
import app.concurrent.runDelayed
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RemoteConfigFetchListener(
    val app: RemoteConfigFetcher,
    val completion: () -> Unit
) : OnCompleteListener<Boolean> {
    /**
     * On failure, retries with exponential delay: 2^n seconds with n capped at 6, so at most 64
     * seconds.
     */
    override fun onComplete(p0: Task<Boolean>) {
        if (!p0.isSuccessful) {
            app.backoffDelay = app.backoffDelay + 1.0
            // Stops retrying once the counter reaches retryDelay, and completion is then
            // called so the caller can proceed.
            if (app.backoffDelay >= app.retryDelay) {
                completion()
                return
            }
            runDelayed(
                TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, app.backoffDelay)).toLong())
            ) { app.fetchConfig(completion) }
            return
        }

        // A successful fetch resets the backoff so later failures start again at 2 seconds.
        app.backoffDelay = 0.0

        // The activated value is used first, then the default one; with neither it is empty
        // and loading is skipped.
        val firebaseConfig = FirebaseRemoteConfig.getInstance().getString("config")

        if (firebaseConfig.isNotEmpty()) {
            try {
                ConfigManager.instance.loadConfig(firebaseConfig, true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Completion runs after every successful fetch, even when the config was empty or failed
        // to load.
        completion()
    }
}
