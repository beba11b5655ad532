package app.download.dialog

import com.dorvetor.videodownloader.R
import app.download.MediaUtils
import model.MediaItem
import java.io.File
import app.ui2.ToastDuration
import toast.ToastUtils

class RenameFileHandler(
    val mediaItem: MediaItem,
    val fragment: DownloadOneVideoDialog) : (String) -> Unit {

    override fun invoke(newFileName: String) {
        // Same name and extension the download would use, e.g. "clip" + ".mp4" gives "clip.mp4" in
        // the download directory.
        val f = File(MediaUtils.downloadDirectory, newFileName + mediaItem.getFileExtension())
        // An existing file with this name rejects the rename and leaves the item and the title
        // unchanged.
        if (f.exists()) {
            ToastUtils.show(
                    fragment.requireContext(), fragment.getString(R.string.warning_already_filename) + " \"" + newFileName + "\"", ToastDuration.SHORT)
            return
        }
        // The item name is changed before the title, so the title always matches it.
        mediaItem.setName(newFileName)
        fragment.mViewBinding.tvTitleVideo.text = newFileName
    }
}
