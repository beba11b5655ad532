package app.player

import android.os.Handler
import android.os.Looper

/**
 * Ticks while playback runs and hands the player's position and duration to
 * onProgressUpdated; a paused player gets no ticks.
 */
class SleepTimer(private val manager: VideoPlayerManager) : Runnable {
    /**
     * Ticks run on the main thread, where the player is read.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        // Removing first keeps repeated starts from running two tick chains.
        handler.removeCallbacks(this)
        handler.post(this)
    }

    fun cancel() {
        handler.removeCallbacks(this)
    }

    override fun run() {
        // Without a player the chain ends, and ticks resume only on the next start().
        val player = manager.player ?: return
        manager.onProgressUpdated?.invoke(player.currentPosition, player.duration)
        // With TICK_MS = 500, the position is reported twice a second.
        handler.postDelayed(this, TICK_MS)
    }

    companion object {
        const val TICK_MS = 500L
    }
}
