/*
 * Fetches Instagram data for the request URL and posts the returned value unchanged to the
 * holder's LiveData.
 */
package app.media

import app.instagram.InstagramExtractor

class InstagramLoader(
    private val request: CommonData,
    private val holder: MediaExtractor
) {
    suspend fun load() {
        holder.resultLiveData.postValue(
            InstagramExtractor.getInstagramData(
                request.url)
        )
    }
}
