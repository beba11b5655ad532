package com.dorvetor.videodownloader

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/**
 * Screens load on Dispatchers.IO and post back to the main looper: run it until the condition holds,
 * moving its clock on by [clockStep] each time where the screen waits for time to pass.
 */
fun waitUntil(timeoutMs: Long = 15000, state: () -> Any? = { null }, clockStep: Duration? = null, condition: () -> Boolean) {
    // The deadline is wall-clock time, not the looper's clock, so moving the clock by clockStep
    // does not use up the timeout.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // idle() runs only tasks that are already due; idleFor also moves the paused looper's
        // clock forward, so delayed posts run too.
        if (clockStep == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(clockStep)
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms; state: ${state()}")
        // The pause gives IO threads time to finish and post their results before the next round.
        Thread.sleep(20)
    }
}

/** Lays the view tree out at a phone's size, so pagers and lists create their pages and rows. */
fun View.layOut() {
    // Both sizes are EXACTLY; a tree of zero size would lay out no pager pages and no list rows.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Taps the view; buttons ignore a second tap within 300 ms (DebouncedClickListener), so the clock moves on. */
fun View.tap() {
    performClick()
    // 400 ms is past the 300 ms window, so the next tap on the same button is not ignored.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
}

/** The row view at [position], laid out so it can be clicked. */
fun RecyclerView.row(position: Int): View {
    layOut()
    // Throws if the row at position is not laid out within the 1920-pixel height.
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The window added last to the activity's window manager, e.g. a popup that is showing. */
fun Activity.latestWindow(): View = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.last()
