/*
 * Wraps a single ExoPlayer instance that starts paused with repeat off, and turns its events into
 * optional callbacks that callers assign. A listener reports a positive duration when the timeline
 * changes. It reports the end of playback with the current URL and otherwise forwards the
 * play-when-ready flag. Pausing and resuming pair the player's play-when-ready flag with
 * cancelling or starting a SleepTimer that receives this manager. The init block creates the timer
 * before the player, so both exist once construction returns.
 */
package app.player

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.dorvetor.videodownloader.MyApplication
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.video.VideoSize

class VideoPlayerManager {

    /**
     * Null only until initPlayer builds it, and every use below goes through safe calls.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Passed to onPlaybackEnded when playback finishes, and nothing in this class assigns it.
     */
    var currentUrl = ""

    /**
     * Called from onTimelineChanged, only with a positive duration in milliseconds.
     */
    var onDurationChanged: ((Long) -> Unit)? = null
    var onPlayWhenReadyChanged: ((Boolean) -> Unit)? = null
    var onPlaybackEnded: ((String) -> Unit)? = null
    var onProgressUpdated: ((Long, Long) -> Unit)? = null

    var sleepTimer: SleepTimer? = null

    init {
        if(sleepTimer == null) {
            sleepTimer = SleepTimer(this)
        }
        initPlayer()
    }

    /**
     * Does nothing if a player already exists, so repeated calls keep one player with one
     * listener.
     */
    fun initPlayer() {
        if (player == null) {
            val context = MyApplication.appContext
            val builder = SimpleExoPlayer.Builder(context)
            player = builder.build()
            // Pausing right after the build means new media waits for resumePlayback, and it also
            // cancels the sleep timer that the init block has already created.
            pausePlayback()
            player?.repeatMode = 0
            player?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {}

                override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                    // An unknown duration comes back negative, so dur > 0 filters it out; for
                    // example, a timeline with no media yet sends no callback.
                    val dur: Long = player?.duration ?: -1L
                    if (dur > 0L) {
                        onDurationChanged?.invoke(player?.duration?: -1L)
                    }
                }

                // Any state other than the end, such as buffering or ready, forwards the
                // play-when-ready flag instead.
                override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
                    // State 4: playback is finished
                    if (state == 4) {
                        onPlaybackEnded?.invoke(currentUrl)
                    } else onPlayWhenReadyChanged?.invoke(playWhenReady)
                }

                override fun onRenderedFirstFrame() {}

                override fun onMetadata(metadata: Metadata) {}

                override fun onCues(cues: CueGroup) {}

                override fun onPlaybackStateChanged(value: Int) {}

                override fun onTracksChanged(tracks: Tracks) {}

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

                override fun onAvailableCommandsChanged(commands: Player.Commands) {}

                override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {}

                override fun onRepeatModeChanged(value: Int) {}

                override fun onDeviceInfoChanged(info: DeviceInfo) {}

                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

                override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

                override fun onIsLoadingChanged(flag: Boolean) {}

                override fun onEvents(player: Player, events: Player.Events) {}

                override fun onVideoSizeChanged(videoSize: VideoSize) {}

                override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {}

                override fun onPlaybackSuppressionReasonChanged(value: Int) {}

                override fun onMediaItemTransition(item: MediaItem?, reason: Int) {}

                override fun onCues(cues: List<Cue>) {}

                override fun onPlayerErrorChanged(error: PlaybackException?) {}

                override fun onSurfaceSizeChanged(width: Int, height: Int) {}

                override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {}

                override fun onIsPlayingChanged(flag: Boolean) {}

                override fun onLoadingChanged(loading: Boolean) {}
            })
        }
    }

    fun pausePlayback() {
        player?.playWhenReady = false
        sleepTimer?.cancel()
    }

    /**
     * The timer is recreated if it was set to null, so every resume starts one.
     */
    fun resumePlayback() {
        player?.playWhenReady = true
        if(sleepTimer == null) {
            sleepTimer = SleepTimer(this)
        }
        sleepTimer?.start()
    }

}
