package app.media

import app.download.MediaUtils
import app.extractor.M3u8Fetcher
import app.media2.MediaType2
import media.hls.HlsSession
import media.hls.PlaylistParser
import resource.Resource

/**
 * A stream playlist the page asked for. Each variant of a master playlist becomes one HLS item
 * holding its segment list as JSON; a media playlist becomes a single item. Always posts success,
 * empty when the playlist gave no segments.
 */
class ProcessDataFourth(private val requestLink: MediaExtractor.RequestLink, private val extractor: MediaExtractor) {

    suspend fun run() {
        val data = requestLink.data
        val name = MediaUtils.buildFileNameWithTimestamp(data.title)
        val collection = MediaCollection(name = name)
        // Each variant of a master playlist becomes one item labelled with its resolution.
        val variants = M3u8Fetcher(data.url).getM3U8()
        variants.forEach {
            collection.addMedia(hlsItem(name, it.json, it.resolution, data))
        }
        // Only when there are no variants is the url read as a media playlist.
        if (variants.isEmpty()) {
            val session = HlsSession()
            PlaylistParser.parsePlaylist(data.url, session)
            session.buildPayload()
            // Absolute segment URLs leave no prefix; the download reads one in any case.
            if (!session.meta.has("prefix")) session.meta.put("prefix", "")
            if (session.meta.getJSONArray("ts").length() > 0) {
                collection.addMedia(hlsItem(name, session.meta.toString(), "Default", data))
            }
        }
        val mediaWrapInfo = MediaWrapInfo()
        // An empty collection is left out, so the posted wrap then holds no items.
        if (!collection.isEmpty()) mediaWrapInfo.addItem(collection)
        extractor.resultLiveData.postValue(Resource.success(mediaWrapInfo))
    }

    /**
     * Each item is an HLS video saved as ".mp4", stamped with the time it was built.
     */
    private fun hlsItem(name: String, segmentsJson: String, quality: String, data: CommonData) = MediaInfo(
        name, segmentsJson, null, quality, data.thumbnail, ".mp4", MediaType2.VIDEO,
        System.currentTimeMillis(), linkPage = data.pageUrl, referer = data.referer, isHlsFile = true
    )
}
