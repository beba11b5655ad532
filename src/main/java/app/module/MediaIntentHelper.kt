/*
 * Opens or shares a MediaItem from an activity or a fragment, with the fragment overloads
 * forwarding to the activity ones. Opening routes video and audio items to the player screen and
 * images to the image screen. Sharing sends the file through ACTION_SEND, with a MIME type and a
 * file URI chosen per item.
 */
package app.module

import android.content.Intent
import android.net.Uri
import android.os.Build
import activity.BaseActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.media2.MediaItem
import com.dorvetor.videodownloader.ui.detailmedia.audio_video.DetailVideoPlayerActivity
import com.dorvetor.videodownloader.ui.detailmedia.image.ImageDetailActivity
import java.io.File

object MediaIntentHelper {
    /**
     * requireActivity throws if the fragment is not attached, and the cast throws if the host is
     * not a BaseActivity.
     */
    fun openMedia(fragment: Fragment, media: MediaItem) = openMedia(fragment.requireActivity() as BaseActivity, media)

    fun shareMedia(fragment: Fragment, mediaLibrary: MediaItem) = shareMedia(fragment.requireActivity() as BaseActivity, mediaLibrary)

    /**
     * A media type other than video, audio or image starts nothing and reports nothing.
     */
    fun openMedia(activity: BaseActivity, media: MediaItem) {
        when (media.mediaType) {
            app.media2.MediaType2.VIDEO -> activity.startActivity(
                DetailVideoPlayerActivity.newIntent(activity.getActivityContext(), media)
            )

            app.media2.MediaType2.AUDIO -> activity.startActivity(
                DetailVideoPlayerActivity.newIntent(activity.getActivityContext(), media)
            )

            app.media2.MediaType2.IMAGE -> activity.startActivity(
                Intent(activity.getActivityContext(), ImageDetailActivity::class.java).apply {
                    // The image screen gets the whole item under this key, so MediaItem travels as
                    // a Parcelable or Serializable extra.
                    putExtra("extra_media_info", media)
                }
            )

            else -> {}
        }
    }

    /**
     * Shares the media file through the system chooser.
     */
    fun shareMedia(activity: BaseActivity, mediaLibrary: MediaItem) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type =
            if (mediaLibrary.mediaType == app.media2.MediaType2.VIDEO ||
                mediaLibrary.fileExtension == ".mp4"
            ) {
                "video/*"
            } else if (mediaLibrary.mediaType == app.media2.MediaType2.AUDIO) {
                "audio/*"
            } else {
                "image/*"
            }

        val fileUri: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(java.io.File(mediaLibrary.path))
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared in the manifest and the path must
            // lie under its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException.
            FileProvider.getUriForFile(
                activity.getActivityContext()!!,
                "com.dorvetor.videodownloader.fileProvider",
                File(
                    mediaLibrary.path
                )
            )
        }

        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        activity.startActivity(Intent.createChooser(intent, "Share"))
    }
}
