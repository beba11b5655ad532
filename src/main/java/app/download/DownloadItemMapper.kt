package app.download

import app.database.DownloadStatus
import app.database.DownloadingItemDB
import app.media.MediaInfo
import app.model.VideoItem

/**
 * A new download row: it starts PENDING with no bytes and no speed; the time is both its download
 * time and its creation time.
 */
fun MediaInfo.toDownloadingItem(downloadId: Int, timeMillis: Long) = DownloadingItemDB(
    downloadId, playbackSrc, quality ?: "", imageSrc ?: "", name ?: "", fileExtension,
    timeMillis, posterSrc, DownloadStatus.PENDING, 0L, 0L, fileSize, timeMillis, 0L,
    mediaType, linkPage ?: "", isHlsFile
)

/**
 * VideoItem keeps the row's fields in the same order, under its own names.
 */
fun VideoItem.toDownloadingItem() = DownloadingItemDB(
    id, videoSrc, quality, imageSrc, fileName, fileExtension, timestamp, thumbnail, status,
    bytesDone, bytesTotal, fileSize, createAt, speed, mediaType, linkPage, isHlsFile
)

fun DownloadingItemDB.toVideoItem() = VideoItem(
    downloadId, videoSrc, quality, imageSrc, fileName, fileExtension, timeDownload, thumbnail,
    status, progressBytes, totalBytes, fileSize, createAt, speed, mediaType, linkPage, isHlsFile
)
