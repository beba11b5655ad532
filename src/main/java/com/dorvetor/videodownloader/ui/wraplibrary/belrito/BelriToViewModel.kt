/*
 * Loads the media items of the current folder from a MediaLoader on a background coroutine and
 * publishes them through libraryItems, optionally with a shared placeholder item inserted second.
 * Callers start loading with refresh or loadMedia, and itemQuery reads and writes the same folder
 * value that refresh passes to the loader.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.belrito

import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import app.concurrent.launchIO
import app.ui2.BookmarkLiveData
import app.media2.MediaItem
import app.belrito.pin.MediaLoader
import resource.Resource
import app.prefs.AppSettings
import kotlin.math.min

class BelriToViewModel(private val mRepository: MediaLoader) : BaseViewModel() {

    val libraryItems = BookmarkLiveData<Resource<List<MediaItem>>>()
    val emptyLiveData = BookmarkLiveData<Resource<Boolean>>()

    val repository: MediaLoader get() = mRepository

    /** The fragment's names: the private list, and the state of a PIN recovery request. */
    val liveData get() = libraryItems
    val dialogEvent get() = emptyLiveData
    var itemQuery by this::folder

    fun loadMedia() = refresh()

    var folder = AppSettings.getItemQuery()
    private var items = ArrayList<MediaItem>()

    val favoriteItem = MediaItem.MediaItemDefaults.empty()

    val insertPosition = 1

    fun refresh() {
        launchIO {
            items = mRepository.loadMedia(folder) as ArrayList<MediaItem>
            // Copies the loaded list so that inserting the placeholder leaves items unchanged.
            val result = ArrayList(items)

            if (ConfigManager.instance.getConfigRemote().isFacebookEnabled()) {
                // min keeps the index valid: with 0 items the placeholder goes at index 0, and
                // with 5 items it goes at index 1.
                result.add(
                    min(
                        insertPosition,
                        items.size
                    ), favoriteItem
                )
            }

            libraryItems.postValue(Resource.success(result))
        }
    }
}
