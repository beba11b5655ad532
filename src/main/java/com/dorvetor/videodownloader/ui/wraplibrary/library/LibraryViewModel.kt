/*
 * Keeps the library's media list for a screen and moves media in and out of it. refreshData
 * replaces the list with the first page from the repository. addPrivateFile renames files, stores
 * them as private and removes them from the list. Both end by posting a copy of the list with a
 * header item added. The IO coroutines change the shared medias list, offset and flags, and
 * companion helpers pick an audio track from a MediaExtractor and find a file name not yet used
 * beside a media file.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.library

import android.media.MediaExtractor
import android.media.MediaFormat
import app.concurrent.launchIO
import app.concurrent.trimAfterExtension
import app.download.event.DownloadEvent
import app.library.jobs.MediaRepository
import app.library.jobs.loadMoreJob
import app.media2.MediaItem
import app.media2.MediaType2
import com.google.android.gms.internal.ads.MediaItemMapper
import com.dorvetor.videodownloader.ui.base.BaseViewModel
import download3.DataProgress
import java.io.File
import java.security.InvalidParameterException
import app.ui2.BookmarkLiveData
import app.ui2.MutableLiveEvent
import resource.Resource
import app.prefs.AppSettings

class LibraryViewModel(private val mRepository: MediaRepository) : BaseViewModel() {

    val repository: MediaRepository get() = mRepository

    val resourceLiveData = MutableLiveEvent<Resource<DataProgress>>()
    val eventLiveData = BookmarkLiveData<MediaType2>()
    val mediasLiveData = BookmarkLiveData<Resource<List<MediaItem>>>()
    val messageLiveData = BookmarkLiveData<Resource<String>>()
    /**
     * deleteResultLiveData is the same object as messageLiveData, and privateResultLiveData is the
     * same as eventLiveData, so observers of either name see the same posts.
     */
    val deleteResultLiveData get() = messageLiveData
    val privateResultLiveData get() = eventLiveData

    /**
     * Changed on IO coroutines; observers get copies made by postMediaList, not this list.
     */
    val medias = arrayListOf<MediaItem>()

    val pageSize = 1000
    /**
     * Count of rows already read; refreshData sets it to the size of the first page.
     */
    var offset = 0

    var isBusy = false
    var dataLoaded = false
    /**
     * Placeholder put into every posted list.
     */
    private val headerMedia = MediaItem.empty()
    private val headerPosition = 1

    fun addPrivateFile(medias: List<MediaItem>) {
        launchIO {
            medias.forEach {
                it.apply {
                    // Skips the header placeholder so it is never stored as a private file.
                    if (it == headerMedia) return@forEach

                    val media = MediaItemMapper.toLibraryItem(it)
                    media.isPrivateFile = true
                    val mediaFile = File(media.path)
                    // The new name is the old one passed through trimAfterExtension with the
                    // item's extension, in the same directory.
                    val newFileName =
                        media.fileName.trimAfterExtension(media.fileExtension)
                    val newPath = mediaFile.parent!! + File.separator + newFileName
                    val newFile = File(newPath)

                    // A failed rename leaves the item public; a source that is gone is still
                    // stored with the new path.
                    if (mediaFile.exists() && !mediaFile.renameTo(newFile)) return@forEach

                    media.path = newFile.absolutePath
                    media.fileName = newFileName
                    media.thumbnail = newFile.absolutePath

                    mRepository.database.getDao().insertMediaItem(media)

                    // Removes the original item, not the mapped copy; items whose rename failed
                    // stay listed.
                    this@LibraryViewModel.medias.remove(it)
                }
            }

            postMediaList(this@LibraryViewModel)
        }
    }

    fun refreshData() {
        // Cleared before the coroutine starts, so the list reads as not loaded until the new first
        // page is posted.
        dataLoaded = false

        launchIO {
            offset = 0
            val key = AppSettings.currentItemQuery()
            val queryResult = mRepository.queryExistingItems(key, pageSize, offset)
            // Earlier pages are dropped; with 1000 rows returned, offset becomes 1000.
            medias.clear()
            medias += queryResult
            // The next page starts after the rows just read.
            offset += queryResult.size
            postMediaList(this@LibraryViewModel)

            dataLoaded = true
        }
    }

    /**
     * A finished download, an unlocked private file or a deleted file changes which rows the
     * library holds, so the first page is read again.
     */
    fun handleDownloadEvent(event: DownloadEvent) {
        refreshData()
    }

    suspend fun loadMoreMedias() = loadMoreJob(this)

    fun addPrivateFiles(medias: List<MediaItem>) = addPrivateFile(medias)

    fun postMediaList() = Companion.postMediaList(this)

    fun selectAudioTrack(extractor: MediaExtractor) = Companion.selectAudioTrack(this, extractor)

    fun uniqueFileName(baseName: String, media: MediaItem, checkSuffix: Int) =
        Companion.uniqueFileName(baseName, media, checkSuffix)

    companion object {
        /***
         * Add header to media list
         * */
        private fun postMediaList(model: LibraryViewModel) {
            // Posts a new copy so later changes to medias do not alter the posted value; the
            // header goes at index min(1, size), after the first of 5 items, or at 0 in an empty
            // list.
            val items = ArrayList<MediaItem>(model.medias)
            val index = minOf(model.headerPosition, model.medias.size)
            items.add(index, model.headerMedia)
            model.mediasLiveData.postValue(Resource.success(items))
        }

        private fun selectAudioTrack(model: LibraryViewModel, extractor: MediaExtractor): MediaFormat {
            // Selects on the extractor the first track whose MIME type starts with audio/ and
            // returns its format; with none, it throws InvalidParameterException.
            return (0 until extractor.trackCount).firstNotNullOfOrNull { index ->
                val format = extractor.getTrackFormat(index)
                val mime = format.getString(MediaFormat.KEY_MIME)

                if (mime?.startsWith("audio/") == true) {
                    extractor.selectTrack(index)
                    format
                } else {
                    null
                }
            } ?: throw InvalidParameterException("File contains no audio track")
        }

        private fun uniqueFileName(
            baseName: String,
            media: MediaItem,
            checkSuffix: Int,
        ): String =
            (baseName + if (checkSuffix > 0) "_$checkSuffix" else "")
                .let {
                    val mp3BaseFile = File(media.path)
                    // Only this existence check replaces the characters \ / : * ? " < > |, and
                    // dots, with underscores; the returned name keeps the original text.
                    val mp3FileName = "${it.replace("[\\\\/:*?\"<>|.]".toRegex(), "_").trimAfterExtension(media.fileExtension)}${media.fileExtension}"
                    val mp3File = File(mp3BaseFile.parent!! + File.separator + mp3FileName)
                    // For base name song, it tries song, then song_1, song_2 and so on, until no
                    // file with that name and the media's extension is in the media's directory.
                    if (mp3File.exists())
                        uniqueFileName(baseName, media, checkSuffix + 1)
                    else it
                }
    }
}
