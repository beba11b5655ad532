/*
 * Puts the small native ad layout inside the shared template base. It inflates the layout into
 * itself and exposes each bound view through the base class's getters. Unlike the medium template
 * it overrides no media view getter, and every slot it fills is typed non-null.
 */
package app.ads.template

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.SmallTemplateBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorvetor.videodownloader.R

/** Native ad template inflated from the small layout. */
class SmallNativeAdView
constructor(context: Context, attributeSet: AttributeSet?) : NativeAdTemplateView(context, attributeSet) {

    override fun getCallActionButtonView(): AppCompatTextView = templateBinding.cta
    override fun getPrimaryView(): AppCompatTextView = templateBinding.primary
    override fun getSecondaryView(): AppCompatTextView = templateBinding.secondary
    override fun getTertiaryView(): AppCompatTextView = templateBinding.body
    override fun getRatingView(): AppCompatRatingBar = templateBinding.ratingBar
    override fun getIconView(): ImageView = templateBinding.icon
    override fun getAdView(): NativeAdView = templateBinding.nativeAdView
    // As in the medium template, passing false makes inflate return the layout root, so bind gets
    // that root; addView then attaches it to this view.
    private val templateBinding = SmallTemplateBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.gnt_small_template_view_2, this, false)
            .also { addView(it) }
                                                           )

    override fun setOnTouchListener(listener: View.OnTouchListener?) {
        super.setOnTouchListener(listener)
    }
}
