/*
 * Handles the image detail popup menu. Share passes the fragment's current media to
 * MediaIntentHelper. Delete removes the file, finishes the hosting activity and posts a DELETE
 * event with the media id on the default EventBus.
 */
package app.ui.callback

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.download.event.DownloadEvent
import app.module.MediaIntentHelper
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.detailmedia.image.ImageDetailFragment
import org.greenrobot.eventbus.EventBus
import java.io.File

class ImageMenuClickListener(
  @JvmField val target: Any?,
) :
    PopupMenu.OnMenuItemClickListener { 

  public override fun onMenuItemClick(item: MenuItem): Boolean {
    // The target must be an ImageDetailFragment, or this cast throws ClassCastException.
    val fragment = target as ImageDetailFragment
    when (item.itemId) {
      R.id.itemShare -> fragment.mediaInfo?.let {
        MediaIntentHelper.shareMedia(fragment,
    it,
    )
      }
      R.id.itemDelete -> {
         (fragment.mediaInfo ?: return true).apply {
          File(filePath).delete()
           fragment.activity?.finish() 
          EventBus.getDefault().post(DownloadEvent(mediaId, DownloadEvent.EventType.DELETE))
        } 
      }
    }
    // Every item, known or not, is reported as consumed.
    return true
  }
}
