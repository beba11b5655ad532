/*
 * Plays a local media file passed in the intent. init reads the app's MediaItem, finishes the
 * activity if it is missing, wires the VideoPlayerManager callbacks to the title, time labels,
 * seek bar and play button, then prepares the file without starting it. setupData does the
 * starting: it either resumes at once or waits until the PIN dialog reports a correct entry.
 * setupData reads the currentMedia that init sets. The player is paused in onPause and released in
 * onDestroy, together with its sleep timer.
 */
package com.dorvetor.videodownloader.ui.detailmedia.audio_video

import activity.BaseBindingActivity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.concurrent.hide
import app.download.formatDuration
import app.media2.MediaItem
import app.player.VideoPlayerManager
import app.prefs.AppSettings
import app.ui.binding.PlayerLayoutBinding
import app.ui.click.ConfirmActionClickListener
import app.ui.click.DialogActionClickListener
import app.ui.click.MultiActionClickListener
import app.ui.click.NavigationClickListener
import app.ui.click.PlayerSeekClickListener
import app.ui.click.TutorialCloseListener
import appevent.RateEvent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.widget.CustomSeekBar
import com.google.android.exoplayer2.Player
import handlers.VideoMenuHandler
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Plays a downloaded video or audio file (extra_media_info) with the app's own controls: play or
 * pause, 10 s back and forward, seek bar, rotate, share and delete. A private file asks for the PIN
 * first.
 */
class DetailVideoPlayerActivity : BaseBindingActivity<PlayerLayoutBinding>() {

    /**
     * Lazy, so the manager and its player are created on first use, which is in init.
     */
    val player by lazy { VideoPlayerManager() }

    /**
     * Set by init; it stays null only when the intent had no media, and in that case the activity
     * is already finishing.
     */
    var currentMedia: MediaItem? = null

    override fun getLayoutResId(): Int = R.layout.activity_video_player

    override fun createBinding(layoutInflater: LayoutInflater): PlayerLayoutBinding =
        PlayerLayoutBinding.inflate(layoutInflater)

    override fun init() {
        val media = intent.getParcelableExtra<MediaItem>(EXTRA_MEDIA_INFO)
        currentMedia = media
        if (media == null) {
            finish()
            return
        }
        binding.titleText.text = media.fileName
        // ExoPlayer's built-in controller is turned off so that only the layout's own buttons and
        // seek bar drive playback.
        binding.playerView.useController = false
        binding.playerView.player = player.player
        player.currentUrl = media.path
        // The seek bar's maximum is the duration itself, so a bar position is a player position:
        // for a duration of 90000, dropping the thumb at 45000 seeks to 45000.
        player.onDurationChanged = { duration ->
            binding.durationText.text = formatDuration(duration)
            binding.seekBar.maxProgress = duration
        }
        player.onProgressUpdated = { position, _ ->
            binding.positionText.text = formatDuration(position)
            binding.seekBar.progress = position
        }
        // The selected state of the play image tracks whether the player is set to play, so the
        // icon follows pauses from any source.
        player.onPlayWhenReadyChanged = { playing -> binding.imagePlay.isSelected = playing }
        player.onPlaybackEnded = {
            player.pausePlayback()
            // Back to the start, so that Play plays the file again.
            player.player?.seekTo(0)
            binding.imagePlay.isSelected = false
        }
        // Each video shown counts once towards the rate prompt (HomeActivity.onRate).
        player.player?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // The listener removes itself on its first call, so later frames after seeks or
                // replays post no further RateEvent.
                player.player?.removeListener(this)
                EventBus.getDefault().post(RateEvent())
            }
        })
        player.player?.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(Uri.fromFile(File(media.path))))
        // prepare loads the file but does not start it; playback begins only through
        // resumePlayback in setupData.
        player.player?.prepare()
    }

    override fun initListener() {
        binding.imagePlay.setOnClickListener(MultiActionClickListener(this, 0))
        binding.imagePrevious.setOnClickListener(PlayerSeekClickListener(this, 0))
        binding.imageNext.setOnClickListener(DialogActionClickListener(this, 0))
        binding.imageFullscreen.setOnClickListener(NavigationClickListener(this, 0))
        binding.imageClose.setOnClickListener(ConfirmActionClickListener(this, 0))
        // A double tap on the picture plays or pauses, the same as the play button.
        binding.playerView.onDoubleClick = { TutorialCloseListener(this, 0).onClick(binding.playerView) }
        binding.imageShare.setOnClickListener { anchor -> showMenu(anchor) }
        // The player seeks only when tracking stops, not on every move of the thumb while it is
        // dragged.
        binding.seekBar.setOnSeekChangeListener(object : CustomSeekBar.SeekChangeAdapter() {
            override fun onStopTracking(seekBarCustomView: CustomSeekBar, progress: Long) {
                player.player?.seekTo(progress)
            }
        })
    }

    override fun setupData() {
        // Nothing happens when init has already finished the activity for want of media.
        val media = currentMedia ?: return
        if (media.isPrivate) {
            // Like the image viewer: playback starts only after the PIN.
            binding.pinDialog.apply {
                setTitle(getString(R.string.enter_pin))
                clearPin()
                visibility = View.VISIBLE
                // The dialog gets the digits of the saved PIN; playback resumes only from
                // onEnterDone, and a wrong entry just clears the field.
                setCurrentPIN(AppSettings.getSavedPin().digits)
                onEnterDone = {
                    binding.pinDialog.hide()
                    clearPin()
                    player.resumePlayback()
                }
                onError = {
                    clearPin()
                    showMessage(R.string.password_dont_match)
                }
                // Dismissing the dialog closes the player, so a private file is never played
                // without the PIN.
                onDismiss = { finish() }
            }
        } else {
            player.resumePlayback()
        }
    }

    private fun showMenu(anchor: View) {
        PopupMenu(this, anchor).apply {
            inflate(R.menu.menu_option_in_play_media)
            setOnMenuItemClickListener(VideoMenuHandler(this@DetailVideoPlayerActivity))
            show()
        }
    }

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * ExoPlayer's stop leaves the player idle, so playing again needs another prepare.
     */
    fun stopPlayback() {
        player.pausePlayback()
        player.player?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here also covers the PIN screen and the share menu; this class has no matching
        // resume on return.
        player.pausePlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sleep timer is cancelled first, so that it cannot act on the player after release.
        player.sleepTimer?.cancel()
        player.player?.release()
    }

    companion object {
        const val EXTRA_MEDIA_INFO = "extra_media_info"

        /**
         * The MediaItem goes in as a Parcelable extra under the key that init reads back.
         */
        fun newIntent(context: Context?, media: MediaItem): Intent =
            Intent(context, DetailVideoPlayerActivity::class.java).putExtra(EXTRA_MEDIA_INFO, media)
    }
}
