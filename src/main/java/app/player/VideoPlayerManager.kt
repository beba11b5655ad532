package app.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.c0_2
import com.google.android.exoplayer2.g0_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2
import com.dorvetor.videodownloader.MyApplication
import metadata.Metadata
import text.CueGroup
import util.Assertions
import video.VideoSize

class VideoPlayerManager {

    /**
     * Stays null until initPlayer builds it. Every call through it is null-safe.
     */
    var player: c0_2? = null
    var currentUrl = ""

    var onDurationChanged: ((Long) -> Unit)? = null
    var onPlayWhenReadyChanged: ((Boolean) -> Unit)? = null
    var onPlaybackEnded: ((String) -> Unit)? = null
    var onProgressUpdated: ((Long, Long) -> Unit)? = null

    var sleepTimer: SleepTimer? = null

    /**
     * The timer must exist before initPlayer, because initPlayer calls pausePlayback, which
     * cancels the timer.
     */
    init {
        if(sleepTimer == null) {
            sleepTimer = SleepTimer(this)
        }
        initPlayer()
    }

    fun initPlayer() {
        // Repeated calls keep the existing player and do not attach a second listener.
        if (player == null) {
            val context = MyApplication.getAppContext()
            val builder = c0_2.a_2(context).a
            // This throws if the builder flag is already set. Setting it right after marks this
            // builder as used.
            Assertions.checkState(!builder.t)
            builder.t = true
            player = c0_2(builder)
            pausePlayback()
            player?.r0(0)
            player?.x(object : w_2.c_2 {
                override fun N(error: ExoPlaybackException) {}

                override fun S(timeline: g0_2, reason: Int) {
                    // A missing player falls back to -1. Only a positive duration is reported.
                    val dur: Long = player?.duration ?: -1L
                    if (dur > 0L) {
                        onDurationChanged?.invoke(player?.duration?: -1L)
                    }
                }

                override fun i0(state: Int, playWhenReady: Boolean) {
                    // State 4: playback is finished
                    if (state == 4) {
                        // The ended state reports the current URL instead of the play-when-ready
                        // flag. Every other state reports only the flag.
                        onPlaybackEnded?.invoke(currentUrl)
                    } else onPlayWhenReadyChanged?.invoke(playWhenReady)
                }

                override fun C() {}

                override fun K(metadata: Metadata?) {}

                override fun L(cues: CueGroup?) {}

                override fun M(value: Int) {}

                override fun O(tracks: h0_2?) {}

                override fun P(shuffleModeEnabled: Boolean) {}

                override fun Q(commands: w_2.a_2?) {}

                override fun R(value: Int, flag: Boolean) {}

                override fun T(value: Int) {}

                override fun V(info: i_2?) {}

                override fun W(reason: Int, oldPosition: w_2.d_2?, newPosition: w_2.d_2?) {}

                override fun Y(mediaMetadata: r_2?) {}

                override fun Z(flag: Boolean) {}

                override fun a0(events: w_2.b_2?) {}

                override fun b(videoSize: VideoSize?) {}

                override fun c0(value: Int, flag: Boolean) {}

                override fun f0(value: Int) {}

                override fun g0(item: q_2?, reason: Int) {}

                override fun h0(cues: List<*>?) {}

                override fun j0(error: ExoPlaybackException?) {}

                override fun k0(width: Int, height: Int) {}

                override fun l0(parameters: v_2?) {}

                override fun n0(flag: Boolean) {}

                override fun w() {}

                override fun y() {}

                override fun z(loading: Boolean) {}
            })
        }
    }

    fun pausePlayback() {
        player?.u(false)
        sleepTimer?.cancel()
    }

    fun resumePlayback() {
        player?.u(true)
        // The timer is recreated if it was cleared, so start always has an instance to run.
        if(sleepTimer == null) {
            sleepTimer = SleepTimer(this)
        }
        sleepTimer?.start()
    }

}
