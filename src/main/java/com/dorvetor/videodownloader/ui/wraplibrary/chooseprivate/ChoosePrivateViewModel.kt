/*
 * Holds the state of the private-file chooser and runs each data operation on a background
 * coroutine. The work is done by helper functions that receive this view model, so they can read
 * page, pageSize and needsRefresh and post to medias and finished. loadData starts over and clears
 * needsRefresh, while loadMore proceeds only once needsRefresh has been set again.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.ui2.BookmarkLiveData
import app.download.event.DownloadEvent
import app.concurrent.launchIO
import app.media2.MediaItem
import app.privatefiles.MediaRepository
import app.privatefiles.addPrivateFile
import app.privatefiles.loadMoreData
import app.privatefiles.refreshData
import resource.Resource

class ChoosePrivateViewModel(
    val repository: MediaRepository,
) : BaseViewModel() {

    val medias = BookmarkLiveData<Resource<List<MediaItem>>>()
    val selectedMedias = arrayListOf<MediaItem>()
    val finished = BookmarkLiveData<Boolean>()
    private val PAGE_SIZE = 1000
    val pageSize get() = PAGE_SIZE
    var page = 0

    // true while a further page may still be loaded
    var needsRefresh = false

    fun loadData() {
        needsRefresh = false
        launchIO {
            refreshData(this@ChoosePrivateViewModel)
        }
    }

    fun loadMore() {
        // Clearing the flag before launching stops repeated scroll callbacks from starting a
        // second load until the flag is set again.
        if (needsRefresh) {
            needsRefresh = false
            launchIO {
                loadMoreData(this@ChoosePrivateViewModel)
            }
        }
    }

    fun updateData(event: DownloadEvent) {
        launchIO {
            app.privatefiles.updateData(this@ChoosePrivateViewModel, event)
        }
    }

    fun addPrivateFiles(medias: List<MediaItem>) {
        launchIO {
            addPrivateFile(medias, this@ChoosePrivateViewModel)
        }
    }

    fun publishSelected() {
        // Posts a copy, so later changes to selectedMedias do not reach observers.
        medias.postValue(Resource.success(ArrayList(selectedMedias)))
    }
}
