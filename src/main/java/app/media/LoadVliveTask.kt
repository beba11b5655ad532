/*
 * Downloads the request URL as JSON, parses it into a VliveResponse and lets VliveParser fill a
 * MediaWrapInfo. That object is then posted as a success.
 */
package app.media

import app.vlive.model.VliveParser
import app.vlive.model.VliveResponse
import com.google.gson.Gson
import org.jsoup.Jsoup
import resource.Resource

class LoadVliveTask(private val data: CommonData, private val extractor: MediaExtractor) {

    suspend fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        try {
            val doc = Jsoup.connect(data.url)
                    .ignoreContentType(true)
                    .execute()
                    .body()
                    .toString()
            val valuesJson = Gson().fromJson(doc, VliveResponse::class.java)
            VliveParser.parse(mediaWrapInfo, data, valuesJson)
        } catch (e: Exception) {
        } catch (e: Throwable) {
        }
        // This runs even after a failure, so a success holding an empty or partly filled
        // MediaWrapInfo can be posted.
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }
}
