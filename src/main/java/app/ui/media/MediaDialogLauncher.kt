/*
 * Picks a download dialog from the media in a MediaWrapInfo and shows it, passing the media under
 * the "arg_media_info" argument key.
 */
package app.ui.media

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.media.MediaWrapInfo
import app.download.dialog.DownloadOneVideoDialog
import app.zalletia.MultiFileDialog

class MediaDialogLauncher {
    fun showMediaDialog(supportFragmentManager: FragmentManager, mediaWrapInfo: MediaWrapInfo) {
        val items = mediaWrapInfo.listMediaItem
        // An empty list, or a single item with no media, falls through both branches and nothing
        // is shown.
        if (items.size == 1 && items[0].listMedia.size > 0) {
            // For example, one item with three media, one of them a thumbnail, takes this branch,
            // while one item with a single medium goes to the else branch.
            if (items[0].hasThumbnailMedia() && items[0].listMedia.size > 1) {
                val oneVideo = items[0]
                val media = Bundle()
                val downloadOneVideoDialog = DownloadOneVideoDialog()
                // The single item itself is the parcelable argument, not a list.
                media.putParcelable("arg_media_info", oneVideo)
                downloadOneVideoDialog.setArguments(media)
                downloadOneVideoDialog.show(
                    supportFragmentManager,
                    "ONEVIDEO"
                )
            } else {
                // The whole wrapper is flattened by toMediaList and shown in MultiFileDialog under
                // the tag "ONEIMAGE".
                val media = mediaWrapInfo.toMediaList()
                val oneImage = Bundle()
                val downloadOneImageDialog = MultiFileDialog()
                oneImage.putParcelableArrayList("arg_media_info", media)
                downloadOneImageDialog.setArguments(oneImage)
                downloadOneImageDialog.show(
                    supportFragmentManager,
                    "ONEIMAGE"
                )
            }
        } else if (items.size > 1) {
            // Two or more items are flattened the same way but shown under the tag "MultiFile".
            val media = mediaWrapInfo.toMediaList()
            val multiMedia = Bundle()
            val multiFileDialog = MultiFileDialog()
            multiMedia.putParcelableArrayList("arg_media_info", media)
            multiFileDialog.arguments = multiMedia
            multiFileDialog.show(
                supportFragmentManager,
                "MultiFile"
            )
        }
    }
}
