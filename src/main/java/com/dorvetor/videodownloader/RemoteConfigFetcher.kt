/*
 * Starts a Firebase Remote Config fetch-and-activate and passes completion to a listener built
 * from this fetcher and the callback.
 */
package com.dorvetor.videodownloader

import app.module.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigFetcher {
    var backoffDelay = 0.0
    val retryDelay = 5.0

    fun fetchConfig(onComplete: () -> Unit) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(this@RemoteConfigFetcher, onComplete))
    }
}
