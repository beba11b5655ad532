package com.dorvetor.videodownloader.ui.progress

import com.dorvetor.videodownloader.ui.base.BaseViewModel

import app.database.DownloadStatus

import app.media2.MediaItem
import app.media2.MediaType2

import app.model.VideoItem

import app.progress.MediaRepository

import resource.Resource

import app.ui2.BookmarkLiveData

import app.concurrent.launchIO

import app.progress.playMediaCoroutine
import app.progress.refreshDataCoroutine

class ProgressViewModel(
    internal val repository: MediaRepository,
) : BaseViewModel() {
    val itemsState = BookmarkLiveData<Resource<List<VideoItem>>>()
    val statusState = BookmarkLiveData<Resource<MediaItem>>()
    /**
     * Marker entry that is not a real download: the Int.MIN_VALUE id sets it apart, and its sizes
     * and times are zero.
     */
    val placeholderItem = VideoItem(
        Int.MIN_VALUE, "", "", "", "", "", 0L, "", DownloadStatus.COMPLETED,
        0L, 0L, 0L, 0L, 0L, MediaType2.ANY, "", false
    )

    /**
     * Reloads the rows off the main thread; the result arrives through itemsState.
     */
    fun fetchDownloadingItems() {
        launchIO { refreshDataCoroutine(this@ProgressViewModel) }
    }

    /**
     * Loads the library row of a finished download; the result arrives through statusState.
     */
    fun fetchMedia(id: Long) {
        launchIO { playMediaCoroutine(this@ProgressViewModel, id) }
    }
}
