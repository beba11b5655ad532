package com.dorvetor.videodownloader.ui.whatapp

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import common.BookmarkLiveData
import common.MutableLiveEvent
import app.media.MediaInfo
import resource.Resource
import app.whatsapp.WhatsappDbHolder

class WhatsappViewModel(
    private val mRepository: WhatsappDbHolder,
) : BaseViewModel() {

    /**
     * Holds the media list for the screen; loading carries one-shot progress events.
     */
    val medias = BookmarkLiveData<Resource<List<MediaInfo>>>()
    val loading = MutableLiveEvent<Resource<Boolean>>()
}
