/*
 * Puts the medium native ad layout inside the shared template base. It inflates the layout into
 * itself and hands each bound view back through the base class's getters. It also supplies a media
 * view, which the small template does not.
 */
package app.ads.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.MediumTemplateBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorvetor.videodownloader.R

/** Native ad template inflated from the medium layout. */
class MediumTemplateView(
        context: Context,
        attributeSet: AttributeSet?
) : NativeAdTemplateView(context, attributeSet) {

    /**
     * Each override maps one base template slot to a view from the binding; here the tertiary and
     * rating slots are typed nullable.
     */
    override fun getCallActionButtonView(): AppCompatTextView = templateBinding.cta
    override fun getPrimaryView(): AppCompatTextView = templateBinding.primary
    override fun getSecondaryView(): AppCompatTextView = templateBinding.secondary
    override fun getTertiaryView(): AppCompatTextView? = templateBinding.body
    override fun getRatingView(): AppCompatRatingBar? = templateBinding.ratingBar
    override fun getMediaView(): MediaView = templateBinding.mediaView
    override fun getAdView(): NativeAdView = templateBinding.nativeAdView
    override fun getIconView(): ImageView = templateBinding.icon

    /**
     * Inflating with attachToRoot false returns the layout's own root, which is the view bind
     * needs. Passing true would return this view instead, so the root is attached by hand with
     * addView.
     */
    private val templateBinding = MediumTemplateBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.gnt_medium_template_view_2, this, false)
            .also { addView(it) }
                                                           )
}
