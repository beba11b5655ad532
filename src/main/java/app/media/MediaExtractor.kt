/*
 * Holds the state shared by the media jobs: the live data they post results to, a SiteExtractor,
 * and the URL being handled. RequestLink pairs a load type with its input under value equality, so
 * two links with the same type and data compare equal and hash alike. LoadVideoType lists the
 * kinds of load a request can name.
 */
package app.media

import app.extractor.SiteExtractor
import app.ui2.BookmarkLiveData
import resource.Resource

class MediaExtractor {

    val resultLiveData = BookmarkLiveData<Resource<MediaWrapInfo>>()
    val requestQueue: SiteExtractor = SiteExtractor()
    var currentUrl: String = ""

    class RequestLink(
        val loadVideoType: LoadVideoType,
        val data: CommonData,
    ) {
        /**
         * Equality of data depends on CommonData's own equals, so links are equal only as far as
         * that implementation says.
         */
        override fun equals(
            other: Any?,
        ): Boolean {
            if (this === other) return true
            if (other !is RequestLink) return false
            if (loadVideoType != other.loadVideoType) return false
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two hashes with the usual multiplier of 31 over the same two fields
            // that equals compares, which keeps equal links hashing alike.
            return 31 * loadVideoType.hashCode() + data.hashCode()
        }

        override fun toString(): String {
            return "RequestLink(loadVideoType=$loadVideoType, data=$data)"
        }
    }

    enum class LoadVideoType {
        FACEBOOK_VIDEO,
        FACEBOOK_IMAGE,
        VIMEO,
        INSTAGRAM,
        TWITTER_POST,
        TWITTER_IMAGE,
        DAILYMOTION,
        TIKTOK,
        LIVE_LEAK,
        TNAFLIX,
        TUBE8,
        SPANKBANG,
        DRTUBER,
        DRANEZA,
        THUMBZILLA,
        ZBPORN,
        SUNPORNO,
        PORNHD,
        VLIVE,
        IPORNTV,
        IMDB,
        COMMON,
        COMMON_NEXT,
        DOWNLOAD_LISTENER,
        PINTEREST_VIDEO,
        PINTEREST_IMAGE,
        TUMBLR_IMAGE,
        TUMBLR_VIDEO,
        IMGUR_VIDEO,
        _9GAG_VIDEO,
        IMAGE_COMMON,
        PROCESS_LINK,
        M3U8,
    }

}
