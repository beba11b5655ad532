/*
 * Handles the video player's popup menu. Delete removes the current media's file and closes the
 * screen, and share passes the media to MediaIntentHelper.
 */
package handlers

import android.database.Cursor
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.download.event.DownloadEvent
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import org.greenrobot.eventbus.EventBus
import app.module.MediaIntentHelper
import java.io.File

internal class VideoMenuHandler(private val owner: Any) : PopupMenu.OnMenuItemClickListener
{

	override fun onMenuItemClick(item: MenuItem): Boolean {
		owner as DetailVideoPlayerActivity
		when (item.itemId) {
			R.id.itemDelete -> {
				val momoMedia = owner.currentMedia
				if (momoMedia != null) {
					// Playback stops before the file is deleted. The DELETE event carries the
					// media id so subscribers can react to the removal.
					owner.stopPlayback()
					File(momoMedia.filePath).delete()
					owner.finish()
					EventBus.getDefault().post(DownloadEvent(momoMedia.mediaId, DownloadEvent.EventType.DELETE))
				}
			}
			R.id.itemShare -> {
				val momoMedia = owner.currentMedia
				if (momoMedia != null) {
					MediaIntentHelper.shareMedia(owner, momoMedia)
				}
			}
		}
		// Returns true for every item, including unmatched ids, so the click is always reported as
		// handled.
		return true
	}

}
