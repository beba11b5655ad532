/*
 * Subclasses supply the concrete views. setNativeAd writes each asset into its view, registers
 * that view with the NativeAdView, and attaches the ad last.
 */
package app.ads.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Base of the native ad templates: a template hands over its views, and setNativeAd fills them
 * with the ad's assets and registers them with the ad view.
 */
abstract class NativeAdTemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    abstract fun getAdView(): NativeAdView
    abstract fun getPrimaryView(): AppCompatTextView
    abstract fun getSecondaryView(): AppCompatTextView
    /**
     * When this is null, the body text is neither shown nor registered; the same holds for the
     * rating view.
     */
    abstract fun getTertiaryView(): AppCompatTextView?
    abstract fun getCallActionButtonView(): AppCompatTextView
    abstract fun getRatingView(): AppCompatRatingBar?
    abstract fun getIconView(): ImageView

    /**
     * Templates without a media view show the icon alone.
     */
    open fun getMediaView(): MediaView? = null

    fun setNativeAd(nativeAd: NativeAd) {
        // Each getter is called more than once. An implementation must return the same view every
        // time, or the text goes to one view while a different one is registered.
        val adView = getAdView()
        getPrimaryView().text = nativeAd.headline
        adView.setHeadlineView(getPrimaryView())
        getSecondaryView().text = nativeAd.advertiser
        adView.setAdvertiserView(getSecondaryView())
        getTertiaryView()?.let {
            it.text = nativeAd.body
            adView.setBodyView(it)
        }
        getCallActionButtonView().text = nativeAd.callToAction
        adView.setCallToActionView(getCallActionButtonView())
        getRatingView()?.let {
            // A missing star rating shows as 0 stars, not as an empty bar.
            it.rating = nativeAd.starRating?.toFloat() ?: 0f
            adView.setStarRatingView(it)
        }
        // When the ad has no icon, the drawable passed is null, which clears the image view.
        getIconView().setImageDrawable(nativeAd.icon?.drawable)
        adView.setIconView(getIconView())
        getMediaView()?.let { adView.setMediaView(it) }
        // The ad is attached only after every asset view has been registered with the ad view.
        adView.setNativeAd(nativeAd)
    }
}
