package com.dorvetor.videodownloader

import androidx.constraintlayout.core.state.f_2
import androidx.fragment.app.n_2
import com.google.firebase.remoteconfig.internal.b_2
import app.module.RemoteConfigFetchListener
import task.DirectExecutor
import fetch.FetchContinuation
import remoteconfig.RemoteConfig
import java.util.HashMap

class RemoteConfigFetcher {
    var backoffDelay = 0.0
    val retryDelay = 5.0

    /**
     * onComplete is handed to the completion listener, so it runs after the fetch task finishes,
     * whether it succeeded or failed.
     */
    fun fetchConfig(onComplete: () -> Unit) {
        val remoteConfig = RemoteConfig.getInstance()

        val minimumFetchIntervalInSeconds =
            remoteConfig.fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", b_2.j)

        // The headers are copied before adding the fetch type, so the shared header map of the
        // fetch handler is left unchanged.
        val map: HashMap<String, String> = HashMap(remoteConfig.fetchHandler.i)
        map["X-Firebase-RC-Fetch-Type"] = b_2.b_3.BASE.value + "/1"

        // The fetch runs only after the task from f.b() completes, on executor c; later steps run
        // only on success.
        val fetchTask = remoteConfig.fetchHandler.f.b().continueWithTask(
            remoteConfig.fetchHandler.c,
            FetchContinuation(remoteConfig.fetchHandler, minimumFetchIntervalInSeconds, map)
        ).onSuccessTask(DirectExecutor, f_2())

        fetchTask.onSuccessTask(remoteConfig.executor, n_2(remoteConfig))
            .addOnCompleteListener(RemoteConfigFetchListener(this@RemoteConfigFetcher, onComplete))
    }
}
