package com.dorvetor.videodownloader.widget.dialogdownload.dialog1video

import androidx.lifecycle.MutableLiveData
import app.media.MediaInfo
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import resource.Resource

/**
 * State of the single-video sheet: the qualities with their sizes, and the duration read from the
 * last one. Both are filled by fillFullData.
 */
class DialogOneVideoViewModel : BaseViewModel() {
    /**
     * Both hold no value until something posts, so observers are not called before that.
     */
    val videoItemsLiveData = MutableLiveData<Resource<List<MediaInfo>>>()
    val sizeLiveData = MutableLiveData<Resource<Long>>()
}
