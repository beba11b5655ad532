/*
 * Builds a MediaCollection holding one item from a CommonData link and appends it to a
 * MediaWrapInfo. The extension is guessed from the text after the URL's last slash and last dot,
 * then normalised against a fixed list. That extension chooses both the media type and the
 * category word used as the timestamped file name.
 */
package app.media

import app.download.MediaUtils
import app.media2.MediaType2

fun MediaWrapInfo.addCommonDataItem(commonData: CommonData) {
    var subExtension = commonData.url
    val slashIndex = subExtension.lastIndexOf("/")
    if (slashIndex != -1) {
        subExtension = subExtension.substring(slashIndex)
    }
    val dotIndex = subExtension.lastIndexOf(".")

    val url = if (dotIndex == -1) ".mp4" else subExtension.substring(dotIndex)

    // Checks use contains, and the first match wins, so order matters: .aac is tested before .aa,
    // which would also match it.
    subExtension = when {
        url.contains(".mp4") -> ".mp4"
        url.contains(".webm") -> ".webm"
        url.contains(".3gp") -> ".3gp"
        url.contains(".3g2") -> ".3g2"
        url.contains(".flv") -> ".flv"
        url.contains(".svi") -> ".svi"
        url.contains(".m4v") -> ".m4v"
        url.contains(".mpeg") -> ".mpeg"
        url.contains(".mpg") -> ".mpg"
        url.contains(".m4p") -> ".m4p"
        url.contains(".amv") -> ".amv"
        url.contains(".avi") -> ".avi"
        url.contains(".mkv") -> ".mkv"
        url.contains(".ogv") -> ".ogv"
        url.contains(".m4a") -> ".m4a"
        url.contains(".mp3") -> ".mp3"
        url.contains(".flac") -> ".flac"
        // .wav falls back to the default extension
        url.contains(".wav") -> ".mp4"
        url.contains(".wma") -> ".wma"
        url.contains(".aac") -> ".aac"
        url.contains(".aa") -> ".aa"
        url.contains(".aax") -> ".aax"
        url.contains(".m4b") -> ".m4b"
        url.contains(".mmf") -> ".mmf"
        url.contains(".ogg") -> ".ogg"
        url.contains(".oga") -> ".oga"
        url.contains(".mogg") -> ".mogg"
        url.contains(".amr") -> ".amr"
        url.contains(".png") -> ".png"
        url.contains(".jpg") -> ".jpg"
        url.contains(".gif") -> ".gif"
        url.contains(".gifv") -> ".gifv"
        else -> ".mp4"
    }
    // The category word becomes the base of the file name, so a .webm link is named from Video
    // plus a timestamp, and unknown types use File.
    val type = MediaType2.fromFileName(subExtension)
    val category = when (type) {
        MediaType2.VIDEO -> "Video"
        MediaType2.IMAGE -> "Image"
        MediaType2.AUDIO -> "Audio"
        else -> "File"
    }
    val fileName = MediaUtils.buildFileNameWithTimestamp(category)

    val mediaCollection = MediaCollection(
        listMedia = ArrayList(),
        name = fileName,
        duration = 0L,
    )

    mediaCollection.addMedia(
        MediaInfo(
            name = fileName,
            videoSrc = commonData.url,
            imageSrc = null,
            quality = "Default",
            cookie = commonData.cookie,
            fileExtension = subExtension,
            mediaType = MediaType2.fromFileName(subExtension),
            createAt = System.currentTimeMillis(),
            duration = 0L,
            fileSize = 0L,
            linkPage = commonData.pageUrl,
            selected = false,
            localSrc = "",
            host = commonData.host,
            referer = commonData.referer,
            exists = false,
        ),
    )
    // Appends directly, unlike MediaWrapInfo.addItem, so no duplicate check runs and repeated
    // links produce repeated collections.
    listMediaItem.add(mediaCollection)
}
