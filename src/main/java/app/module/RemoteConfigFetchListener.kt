package app.module

import android.util.Log
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.RemoteConfigFetcher
import app.concurrent.runDelayed
import java.util.HashSet
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import org.json.JSONException

class RemoteConfigFetchListener(
    val app: RemoteConfigFetcher,
    val completion: () -> Unit
) : k5.d_2 {
    /**
     * On failure, retries with exponential delay: 2^n seconds with n capped at 6, so at most 64
     * seconds.
     */
    override fun a(p0: k5.h_2) {
        if (!p0.m()) {
            app.backoffDelay = app.backoffDelay + 1.0
            // Stops retrying once the counter reaches retryDelay, and completion is then never
            // called.
            if (app.backoffDelay >= app.retryDelay) return
            runDelayed(
                TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, app.backoffDelay)).toLong())
            ) { app.fetch(completion) }
            return
        }

        // A successful fetch resets the backoff so later failures start again at 2 seconds.
        app.backoffDelay = 0.0

        b7.d_2.b().a()
        val remoteConfig = b7.d_2.b().f
        // The activated value is used first, then the default one
        val activated = c7.j_2.b(remoteConfig.c)
        var it2: String? = null
        if (activated != null) {
            // A missing or non-string "config" key counts as absent rather than failing the fetch.
            it2 = try {
                activated.b.getString("config")
            } catch (ex: JSONException) {
                null
            }
        }

        val firebaseConfig: String
        if (it2 != null) {
            firebaseConfig = it2
            val info = c7.j_2.b(remoteConfig.c)
            if (info != null) {
                // Listeners are notified under the set's lock, so the set cannot change while
                // tasks are queued.
                synchronized(remoteConfig.a) {
                    for (listener in remoteConfig.a as HashSet<v4.b_2>) {
                        remoteConfig.b.execute(u2.p_2(listener, "config", 1, info))
                    }
                }
            }
        } else {
            var defaults: String? = null
            val defaultConfigs = c7.j_2.b(remoteConfig.d)
            if (defaultConfigs != null) {
                try {
                    defaults = defaultConfigs.b.getString("config")
                } catch (ex: JSONException) {
                }
            }
            if (defaults != null) {
                firebaseConfig = defaults
            } else {
                Log.w(
                    "FirebaseRemoteConfig",
                    String.format(
                        "No value of type '%s' exists for parameter key '%s'.", "String", "config",
                    )
                )
                // With no activated or default value, an empty string is used and loading is
                // skipped.
                firebaseConfig = ""
            }
        }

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
