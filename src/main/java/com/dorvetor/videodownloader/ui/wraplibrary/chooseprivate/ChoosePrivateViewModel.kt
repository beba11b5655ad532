package com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate

import com.dorvetor.videodownloader.ui.base.BaseViewModel
import common.BookmarkLiveData
import app.download.event.DownloadEvent
import extensions.launchIO
import app.media2.MediaItem
import app.privatefiles.MediaRepository
import resource.Resource

class ChoosePrivateViewModel(
    private val mRepository: MediaRepository,
) : BaseViewModel() {

    val medias = BookmarkLiveData<Resource<List<MediaItem>>>()
    val selectedMedias = arrayListOf<MediaItem>()
    val finished = BookmarkLiveData<Boolean>()
    /**
     * A page shorter than this means the repository has no more rows.
     */
    private val PAGE_SIZE = 1000
    private var page = 0

    // true while a further page may still be loaded
    private var needsRefresh = false

    fun loadData() {
        // Cleared before the load starts so loadMore cannot run alongside a fresh load.
        needsRefresh = false
        launchIO {
            page = 0
            selectedMedias.clear()
            val items = mRepository.getMedias(page, PAGE_SIZE)
            selectedMedias.addAll(items)
            // Example: 1000 items returned sets it true; 999 sets it false and paging stops.
            needsRefresh = items.size >= PAGE_SIZE
            publishSelected()
        }
    }

    fun loadMore() {
        if (needsRefresh) {
            // Cleared at once so repeated scroll callbacks launch only one page load.
            needsRefresh = false
            launchIO {
                page++
                val items = mRepository.getMedias(page, PAGE_SIZE)
                selectedMedias.addAll(items)
                needsRefresh = items.size >= PAGE_SIZE
                publishSelected()
            }
        }
    }

    fun updateData(event: DownloadEvent) {
        launchIO {
            // Updates the loaded list in place, then republishes a copy.
            mRepository.updateMedias(selectedMedias, event)
            publishSelected()
        }
    }

    fun addPrivateFiles(medias: List<MediaItem>) {
        launchIO {
            mRepository.addPrivateFiles(medias)
            finished.postValue(true)
        }
    }

    private fun publishSelected() {
        // Posts a copy so later changes to selectedMedias do not alter the list the adapter holds.
        medias.postValue(Resource.success(ArrayList(selectedMedias)))
    }
}
