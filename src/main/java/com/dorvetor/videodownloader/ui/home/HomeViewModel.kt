package com.dorvetor.videodownloader.ui.home

import app.concurrent.launchIO
import app.media2.MediaItem
import app.progress.MediaRepository
import app.ui2.BookmarkLiveData
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import resource.Resource

class HomeViewModel : BaseViewModel() {
    /**
     * Built from the shared AppDatabase instance, which must already be open when this view model
     * is created.
     */
    private val repository = MediaRepository(AppDatabase.instance)
    val playMediaLiveData = BookmarkLiveData<Resource<MediaItem>>()

    /**
     * Loads the library row of a finished download (the row id is the download id); the result
     * arrives through playMediaLiveData. A download with no row posts nothing.
     */
    fun playMedia(id: Int) {
        launchIO {
            // postValue is used because this runs off the main thread.
            repository.getMediaById(id.toLong())?.let { playMediaLiveData.postValue(Resource.success(it)) }
        }
    }
}
