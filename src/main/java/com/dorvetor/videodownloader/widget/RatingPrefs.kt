/*
 * Rating preference keys over the shared PreferenceStore: it reads the rendered-video count, which
 * defaults to 0 when unset, and writes the rated flag. One shared object is exposed as instance.
 */
package com.dorvetor.videodownloader.widget

import app.prefs.PreferenceStore

class RatingPrefs {
    val ratedKey = "Rated"
    val timeShowRatingKey = "TimeShowRating"
    val videoRenderedKey = "VideoRendered"
    val firstShowKey = "FIRST_SHOW"

    fun getVideoRendered(): Int {
        return PreferenceStore.getInstance().get(0, Int::class.java, videoRenderedKey)
    }

    fun setRated(rated: Boolean) {
        PreferenceStore.getInstance().put(rated, ratedKey)
    }

    companion object {
        @JvmField
        val instance = RatingPrefs()
    }
}
