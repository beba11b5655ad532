package app.media

import app.vlive.model.VliveParser
import app.vlive.model.VliveResponse
import com.google.gson.Gson
import resource.Resource

class LoadVliveTask(private val data: CommonData, private val extractor: MediaExtractor2) {

    /**
     * Always posts success, holding whatever items were parsed before any failure; a failed fetch
     * or parse yields an empty result.
     */
    suspend fun run() {
        val mediaWrapInfo = MediaWrapInfo()
        try {
            val doc = tc.f_2.a(data.url)
                    .apply { a.k = true }
                    .a()
                    .i()
                    .toString()
            val valuesJson = Gson().b(VliveResponse::class.java, doc) as VliveResponse
            VliveParser.parse(mediaWrapInfo, data, valuesJson)
        } catch (e: Exception) {
        } catch (e: Throwable) {
        }
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }
}
