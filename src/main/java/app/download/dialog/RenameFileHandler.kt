package app.download.dialog

import com.dorvetor.videodownloader.R
import app.download.MediaUtils
import app.media.MediaInfo
import java.io.File
import app.ui2.ToastDuration
import app.ui2.ToastUtils

class RenameFileHandler(
    val mediaItem: MediaInfo,
    val fragment: DownloadOneVideoDialog) : (String) -> Unit {

    override fun invoke(newFileName: String) {
        // Same name and extension the download would use, e.g. "clip" + ".mp4" gives "clip.mp4" in
        // the download directory's folder for the media type.
        val f = File(MediaUtils.downloadDirectory + File.separator + mediaItem.mediaType.dir, newFileName + mediaItem.fileExtension)
        // An existing file with this name rejects the rename and leaves the item and the title
        // unchanged.
        if (f.exists()) {
            ToastUtils.showText(
                    fragment.requireContext(), fragment.getString(R.string.warning_already_filename) + " \"" + newFileName + "\"", ToastDuration.SHORT)
            return
        }
        // The item name is changed before the title, so the title always matches it.
        mediaItem.name = newFileName
        fragment.mViewBinding.tvTitleVideo.text = newFileName
    }
}
