package com.dorvetor.videodownloader.widget.dialogdownload.zalletia

import androidx.lifecycle.MutableLiveData
import app.concurrent.launchIO
import app.media.MediaInfo
import app.zalletia.fillFullData
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import resource.Resource

/**
 * State of the several-files sheet: the files, posted again once their sizes and durations are
 * known.
 */
class DialogMultiViewModel : BaseViewModel() {
    /**
     * No value until the first post, so observers are not called before the first list.
     */
    val state = MutableLiveData<Resource<List<MediaInfo>>>()

    fun fillFullDataMedia(list: List<MediaInfo>) {
        // Sizes and durations are read on an IO thread, and this call returns at once.
        launchIO { fillFullData(list) }
    }
}
