/*
 * A native ad view that inflates the ad_native_max layout into itself. It hands that layout's
 * child views to NativeAdTemplateView by overriding each getter, and every getter returns one view
 * from the binding. The template therefore drives filling in the ad, and this class only decides
 * which layout and views it uses.
 */
package com.dorvetor.videodownloader.module.ad_and_settings.native_ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorvetor.videodownloader.R
import app.ads.template.NativeAdTemplateView
import app.ui.binding.NativeAdBinding

class NativeAdMax(context: Context, attrs: AttributeSet?) :
    NativeAdTemplateView(context, attrs) {

    /**
     * The layout is inflated without attaching and then added by hand, so the binding wraps the
     * inflated root. It runs at construction, so every getter is valid once the view exists.
     */
    private val binding = NativeAdBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.ad_native_max, this, false)
            .also { addView(it) }
    )

    override fun getAdView(): NativeAdView {
        return binding.maxNativeAdView
    }

    override fun getPrimaryView(): AppCompatTextView {
        return binding.maxAdTitle
    }

    override fun getSecondaryView(): AppCompatTextView {
        return binding.maxAdSubTitle
    }

    /**
     * The return type is nullable so the template can cope without a price view, but this layout
     * always provides one.
     */
    override fun getTertiaryView(): AppCompatTextView? {
        return binding.maxAdPrice
    }

    override fun getCallActionButtonView(): AppCompatTextView {
        return binding.maxAdCallButton
    }

    override fun getMediaView(): MediaView {
        return binding.maxAdMediaView
    }

    override fun getRatingView(): AppCompatRatingBar? {
        return binding.maxAdRatingBar
    }

    override fun getIconView(): ImageView {
        return binding.maxAdIcon
    }
}
