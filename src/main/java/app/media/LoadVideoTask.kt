/*
 * Routes one media request to a loader for its LoadVideoType. Every loader reports back by posting
 * to the extractor's resultLiveData, either directly or through a callback that posts. Most
 * branches start work with launchIO, so run returns before any result exists. The extractor's
 * currentUrl is shared state between requests and stops a URL from being loaded twice in a row.
 */
package app.media

import app.concurrent.launchIO
import app.extractor.JsonVideoParser
import app.extractor.ProcessLink
import app.extractor.XxxMediaInfoCoroutine

class LoadVideoTask(private val requestData: CommonData,
                    private val requestType: MediaExtractor.LoadVideoType,
                    private val extractor: MediaExtractor) {

    fun run() {
        // Skip a request for the URL that is already being loaded
        if (requestData.url == extractor.currentUrl)
            return
        // currentUrl is set before the work is dispatched and this class never resets it, so the
        // same URL sent again is ignored until some other URL replaces it.
        extractor.currentUrl = requestData.url
        // The branches below either take only the CommonData or the whole RequestLink, depending
        // on what each loader needs.
        val requestLink = MediaExtractor.RequestLink(requestType, requestData)
        val data = requestLink.data
        try {
            when (requestLink.loadVideoType) {
                MediaExtractor.LoadVideoType.PROCESS_LINK -> {
                    val resultCallback = PostResultCallback(extractor)
                    // A page script hands over the player's JSON settings in place of a URL; those
                    // are parsed directly, anything else is a page URL for ProcessLink.
                    if (data.url.trimStart().startsWith("{")) {
                        val parser = JsonVideoParser()
                        launchIO { XxxMediaInfoCoroutine(data, resultCallback, parser).run() }
                    } else {
                        // Unlike the other branches, this call is made directly on the caller's
                        // thread rather than through launchIO.
                        ProcessLink().processLink(data, resultCallback)
                    }
                }
                MediaExtractor.LoadVideoType.TIKTOK -> launchIO { LoadTiktokTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.VIMEO -> launchIO { LoadVimeoTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.DAILYMOTION -> launchIO { LoadDailymotionTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.TWITTER_POST -> launchIO { LoadTwitterVideoTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.LIVE_LEAK -> launchIO { LiveLeakLoader(data, extractor).load() }
                MediaExtractor.LoadVideoType.TWITTER_IMAGE -> launchIO { LoadTwitterImageTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.INSTAGRAM -> launchIO { InstagramLoader(data, extractor).load() }
                // Plain media links share one loader, with PostResultCallback posting results.
                MediaExtractor.LoadVideoType.COMMON,
                MediaExtractor.LoadVideoType.COMMON_NEXT -> {
                    // COMMON_NEXT is handled exactly like COMMON here.
                    val callback = PostResultCallback(extractor)
                    launchIO { MediaInfoFetcher(data, callback).fetch(this) }
                }
                MediaExtractor.LoadVideoType.FACEBOOK_IMAGE -> launchIO { LoadImageFacebookJob(data, extractor).load() }
                MediaExtractor.LoadVideoType.DOWNLOAD_LISTENER -> launchIO { LoadDownloadListenerJob(data, extractor).load() }
                MediaExtractor.LoadVideoType.VLIVE -> launchIO { LoadVliveTask(data, extractor).run() }
                MediaExtractor.LoadVideoType.IMDB -> launchIO { ImdbVideoLoader(data, extractor).load() }
                // These four branches pass the RequestLink, which carries both the type and the
                // data, rather than just the data.
                MediaExtractor.LoadVideoType.TUMBLR_VIDEO -> launchIO { ProcessDataFirstTask(requestLink, extractor).run() }
                MediaExtractor.LoadVideoType.IMGUR_VIDEO -> launchIO { ProcessDataSecondTask(requestLink, extractor).run() }
                MediaExtractor.LoadVideoType._9GAG_VIDEO -> launchIO { ProcessDataThirdTask(requestLink, extractor).run() }
                MediaExtractor.LoadVideoType.TUMBLR_IMAGE -> launchIO { extractor.processDataHttpImage(requestLink) }
                MediaExtractor.LoadVideoType.IMAGE_COMMON -> launchIO { extractor.processDataImage(requestLink) }
                MediaExtractor.LoadVideoType.M3U8 -> launchIO { ProcessDataFourth(requestLink, extractor).run() }
                else -> launchIO { LoadWebPremiumTask(data, requestType, extractor).run() }
            }
        } catch (e: Exception) {
        }
    }
}
