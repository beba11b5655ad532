/*
 * Starts coroutines in new scopes. launchIO runs work on the IO dispatcher and logs a count of
 * running blocks, while launchMain and runAsync run work on the main dispatcher and return the Job
 * so it can be cancelled.
 */
package app.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private var ioRunningCount = 0

fun launchIO(doWork: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        ioRunningCount++
        debug("doWork COROUTINE_IO_RUNNING $ioRunningCount")
        doWork()
        ioRunningCount--;
        // Keeps the logged count from going below zero.
        if (ioRunningCount < 0) {
            ioRunningCount = 0
        }
        debug("doWork COROUTINE_IO_RUNNING $ioRunningCount")
    }
}

inline fun launchMain(crossinline doWork: () -> Unit): Job {
    return CoroutineScope(Dispatchers.Main).launch {
        doWork()
    }
}

/**
 * Runs the block on the main thread in a new scope; it may switch context itself.
 */
fun runAsync(doWork: suspend CoroutineScope.() -> Unit): Job {
    return CoroutineScope(Dispatchers.Main).launch {
        doWork()
    }
}
