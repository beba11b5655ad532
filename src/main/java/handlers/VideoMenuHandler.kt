package handlers

import android.database.Cursor
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.download.event.DownloadEvent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import eventbus.EventBus
import app.module.MediaIntentHelper
import java.io.File
import playback.ListenerQueue
import player.PlayerHolder
import transport.EventDrop

internal class VideoMenuHandler(private val owner: Any) : DownloadDatabase.DatabaseTask, ListenerQueue.PlayerCallback, PopupMenu.OnMenuItemClickListener
{
	override fun apply(o: Any?): Any? {
		owner as DownloadDatabase
		o as Cursor
		// Column 0 must hold the event id and column 1 the reason detail; each row is recorded
		// once.
		while ( o.moveToNext() ) {
			owner.recordDroppedEvent(
				o.getInt(0),
				EventDrop.Reason.MAX_RETRIES_REACHED,
				o.getString(1)
			)
		}
		return null
	}

	override fun invoke(o: Any?) {
		owner as PlayerHolder
		(o as com.google.android.exoplayer2.w_2.c_2).O(owner.playbackState.parameters)
	}

	override fun onMenuItemClick(item: MenuItem): Boolean {
		owner as DetailVideoPlayerActivity
		when (item.itemId) {
			R.id.itemDelete -> {
				// Only acts when there is current media; otherwise the click is consumed without
				// effect.
				val momoMedia = owner.currentMedia
				if (momoMedia != null) {
					// Playback stops before the file is deleted and the screen closes; the delete
					// result is not checked.
					owner.stopPlayback()
					File(momoMedia.filePath).delete()
					owner.finish()
					// Posted after finish so other screens drop the deleted item by its media id.
					EventBus.instance().post(DownloadEvent(momoMedia.mediaId, DownloadEvent.Type.DELETE))
				}
			}
			R.id.itemShare -> {
				val momoMedia = owner.currentMedia
				if (momoMedia != null) {
					MediaIntentHelper.shareMedia(owner, momoMedia)
				}
			}
		}
		// Returns true for every item, including unknown ids, so the click is always consumed.
		return true
	}

}
