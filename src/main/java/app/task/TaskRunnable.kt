/*
 * Runs one of two jobs chosen by type, casting id and result to what that job needs, so a mismatch
 * throws ClassCastException. Type 0 runs a wrapped Runnable under a PriorityThreadFactory's
 * settings. Every other type re-enables a DebouncedClickListener and its View, catching any
 * exception thrown by the View.
 */
package app.task

import android.os.Process
import android.os.StrictMode
import android.view.View
import app.download.DebouncedClickListener

class TaskRunnable(
    val type: Int,
    val id: Any,
    val result: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val factory = id as PriorityThreadFactory
                val runnable = result as Runnable
                // The priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable, so it runs under them.
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }
            else -> {
                val asyncTask = id as DebouncedClickListener
                val view = result as View
                asyncTask.isEnabled = true
                try {
                    view.isEnabled = true
                } catch (e: Exception) {
                    // Stack frame lookup; the result is not used.
                    androidx.constraintlayout.core.motion.a_2.c(e)[1]
                }
                // Stack frame lookup; the result is not used.
                androidx.constraintlayout.core.motion.utils.a_2.d()[1]
            }
        }
    }

}
