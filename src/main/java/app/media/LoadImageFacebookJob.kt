/*
 * Passes the stored URL to MediaParser.parse and posts the parsed result as a success to the
 * extractor's live data; exceptions are caught, so nothing is posted when parsing fails.
 */
package app.media

import parser.MediaParser
import resource.Resource

class LoadImageFacebookJob(
    private val videoType: CommonData,
    private val extractor: MediaExtractor,
) {
    suspend fun load() {
        try {
            videoType.toString()
            val element =
                Throwable().stackTrace[1]
            extractor.resultLiveData.postValue(
                Resource.success(MediaParser.parse(videoType.url)),
            )
        } catch (e: Exception) {
            e.toString()
            val element =
                Throwable().stackTrace[1]
        }

    }
}
