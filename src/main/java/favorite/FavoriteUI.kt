/*
 * Pairs a favorite-site type with a drawable thumbnail. Each type holds the start URL for that
 * site, and the search type points to a search engine.
 */
package favorite

import androidx.annotation.DrawableRes

data class FavoriteUI(val type: FavoriteType, @DrawableRes val thumbnail: Int) {
    /**
     * url is a var on enum constants, which are single shared instances, so assigning it changes
     * the URL for every user of that constant for the rest of the process.
     */
    enum class FavoriteType(var url: String) {
        TYPE_FAVORITE_FACEBOOK("https://www.facebook.com"),
        TYPE_FAVORITE_INSTAGRAM("https://www.instagram.com"),
        TYPE_FAVORITE_DAILYMOTION("https://dailymotion.com"),
        TYPE_FAVORITE_VIMEO("https://www.vimeo.com/watch"),
        TYPE_FAVORITE_TIKTOK("https://www.tiktok.com"),
        TYPE_FAVORITE_TWITTER("https://www.twitter.com"),
        TYPE_FAVORITE_VLIVE("https://www.vlive.tv"),
        TYPE_FAVORITE_IMDB("https://www.imdb.com"),
        TYPE_FAVORITE_LIVELEAK("https://www.liveleak.com"),
        TYPE_FAVORITE_WHATSAPP("https://www.whatsapp.com"),
        TYPE_FAVORITE_SEARCH("https://www.google.com")
    }
}
