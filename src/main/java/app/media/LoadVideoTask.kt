package app.media

import app.concurrent.launchIO
import com.google.android.gms.internal.ads.jc_2
import app.extractor.JsonVideoParser
import app.extractor.ProcessLinkCoroutine
import app.extractor.XxxMediaInfoCoroutine

class LoadVideoTask(private val requestData: CommonData,
                    private val requestType: MediaExtractor2.LoadVideoType,
                    private val extractor: MediaExtractor2) {

    /**
     * Every branch hands work to launchIO, so run returns before any result is posted to
     * resultLiveData.
     */
    fun run() {
        // Skip a request for the URL that is already being loaded
        if (requestData.url == extractor.currentUrl)
            return
        // Set before dispatch, so a second run with the same URL returns early even while the
        // first load is still in progress.
        extractor.currentUrl = requestData.url
        val requestLink = MediaExtractor2.RequestLink(requestType, requestData)
        val data = requestLink.data
        // Only failures thrown while choosing and launching a branch are caught here; errors
        // inside launched work are not.
        try {
            when (requestLink.loadVideoType) {
                MediaExtractor2.LoadVideoType.TYPE_RECEIVE_SHARE -> {
                    val resultCallback = PostResultCallback(extractor)
                    // The choice between the two coroutines depends only on what jc_2.x reports
                    // for the image URL.
                    if (jc_2.x(data.imageUrl)) {
                        val parser = JsonVideoParser()
                        // Both share-receive paths report through PostResultCallback, which posts
                        // straight to the extractor's result LiveData.
                        launchIO { XxxMediaInfoCoroutine(data, resultCallback, parser) }
                    } else {
                        launchIO { ProcessLinkCoroutine(data, resultCallback = resultCallback) }
                    }
                }
                MediaExtractor2.LoadVideoType.TYPE_TIKTOK -> launchIO { LoadTiktokTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_VIMEO -> launchIO { LoadVimeoTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_DAILYMOTION -> launchIO { LoadDailymotionTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_TWITTER -> launchIO { LoadTwitterVideoTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_LIVELEAK -> launchIO { LiveLeakLoader(data, extractor) }
                MediaExtractor2.LoadVideoType.TYPE_TWITTER_IMAGE_IN_VIDEO -> launchIO { LoadTwitterImageTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_INSTAGRAM -> launchIO { InstagramLoader(data, extractor) }
                // Facebook images and Reddit share one loader, with CommonResultCallback posting
                // results and null as the second argument.
                MediaExtractor2.LoadVideoType.TYPE_FACEBOOK_IMAGE,
                MediaExtractor2.LoadVideoType.TYPE_REDDIT -> {
                    val callback = CommonResultCallback(extractor)
                    launchIO { CommonDataLoader(data, null, callback) }
                }
                MediaExtractor2.LoadVideoType.TYPE_OTHER_EXTRACTOR -> launchIO { LoadOtherTask(data, extractor) }
                MediaExtractor2.LoadVideoType.TYPE_DOWNLOAD -> launchIO { LoadDownloadListenerJob(data, extractor) }
                MediaExtractor2.LoadVideoType.TYPE_VLIVE -> launchIO { LoadVliveTask(data, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_IMDB -> launchIO { ImdbVideoLoader(data, extractor) }
                // These branches pass the whole RequestLink rather than only its data, so the
                // tasks can read the load type too.
                MediaExtractor2.LoadVideoType.TYPE_IG_VIDEO_LINK -> launchIO { ProcessDataFirstTask(requestLink, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_IG_POST_LINK -> launchIO { ProcessDataSecondTask(requestLink, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_9GAG_VIDEO_VIA_WEBVIEW -> launchIO { ProcessDataThirdTask(requestLink, extractor).run() }
                MediaExtractor2.LoadVideoType.TYPE_HTTP_VIDEO -> launchIO { ProcessDataHttpImage(requestLink, extractor) }
                MediaExtractor2.LoadVideoType.TYPE_IMAGE -> launchIO { ProcessDataImage(requestLink, extractor) }
                MediaExtractor2.LoadVideoType.TYPE_MEDIA_FIRE -> launchIO { ProcessDataFourth(requestLink, extractor) }
                else -> launchIO { LoadWebPremiumTask(data, requestType, extractor).run() }
            }
        } catch (e: Exception) {
        }
    }
}
