/*
 * Turns a URL string that packs several videos into one MediaCollection and posts it as a success
 * when it holds media. The URL is split on one separator into pieces, and each piece is split on a
 * second separator into two parts that together become one MediaInfo. Any exception leaves the
 * result empty, so nothing is posted.
 */
package app.media

import app.download.MediaUtils
import app.media2.MediaType2
import resource.Resource

class LiveLeakLoader(private val request: CommonData, private val holder: MediaExtractor) {

    fun load() {
        val result = MediaWrapInfo()
        try {
            val split = request.url.split(".-sk1.213")
            val fileName = MediaUtils.buildFileNameWithTimestamp("LiveLeak");
            val mediaCollection = MediaCollection(
                name = fileName
            );
            for (str in split) {
                // The first part goes into MediaInfo's second argument and the second part into
                // its fourth, the same slots VimeoExtractor fills with URL and quality.
                val str2 = str.split(".1-g11.09-")
                val str3 = str2[0]
                // A piece without the second separator throws here, and the catch skips the
                // remaining pieces. The collection is added only after the loop, so in that case
                // it is never posted.
                val str4 = str2[1]
                // A null or negative duration becomes 0: null gives 0, -5 gives 0, and 3 stays 3.
                if ((mediaCollection.duration ?: 0L) <= 0L) {
                    mediaCollection.duration = 0L
                }
                mediaCollection.addMedia(
                    MediaInfo(
                        fileName,
                        str3,
                        null,
                        str4,
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        request.referer,
                        selected = false,
                        cookie = "",
                        exists = false,
                    )
                )
            }
            if (mediaCollection.listMedia.isNotEmpty()) {
                result.listMediaItem.add(mediaCollection)
            }
        } catch (e: Exception) {
            val invoker = e.stackTrace[1]
        }
        if (result.hasMedia()) {
            holder.resultLiveData.postValue(Resource.success(result))
        }
    }
}
