package app.ads

import android.content.Context
import android.view.ViewGroup

/**
 * The native ads of the list rows: the downloads list takes the ad holder, the library lists the
 * primary and the secondary one.
 */
object AdsProvider {
    /**
     * Three separate slots, so each list keeps its own ad and its own loading state.
     */
    private val adHolder = RowAd()
    private val primary = RowAd()
    private val secondary = RowAd()

    fun getAdHolder(): RowAd = adHolder

    fun primary(): RowAd = primary

    fun secondary(): RowAd = secondary

    class RowAd : NativeAdSlot() {
        /**
         * Context and container are not used; both overloads only start a load.
         */
        fun loadAd(context: Context, container: ViewGroup) = load()

        fun load(context: Context, container: ViewGroup) = load()

        fun show(container: ViewGroup) = showAd(container)
    }
}
