/*
 * Shows every Language value as a selectable list with a banner ad in its frame. onVisible builds
 * the rows, highlights the saved language, and records taps in selectedLangCode. The imageView is
 * wired to ActionClickListener action 0, which saves and applies the recorded code. showAds sizes
 * an anchored adaptive banner to the screen width and reserves its height in the frame before
 * loading. Both setup hooks are left empty, because all wiring happens in onVisible.
 */
package ui.language

import ads.AdManager
import ads.BannerAdListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import app.ui.binding.RecyclerRowBinding
import app.base.BaseBindingFragment
import app.prefs.AppSettings
import java.util.Locale
import kotlin.math.roundToInt

class LanguageFragment : BaseBindingFragment<ViewBinding>() {
    private val adapter = LanguageAdapter()
    /**
     * Starts from the saved language code and changes when the user taps an item.
     */
    var selectedLangCode = ""

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return RecyclerRowBinding.inflate(inflater, parent, false)
    }

    override fun onVisible() {
        showAds()
        with(viewBinding as RecyclerRowBinding) {
            recyclerView.adapter = adapter
            val list = arrayListOf<LanguageItem>()
            Language.values().forEach {
                if (it.langCode.isNotEmpty()) {
                    // Each name is shown in its own language; for example, the code "fr" displays
                    // as "français".
                    list += LanguageItem(Locale(it.langCode).getDisplayName(Locale(it.langCode)), it)
                } else {
                    // The entry with an empty code is labelled with the default_ string resource
                    // instead of a locale name.
                    list += LanguageItem(requireActivity().getString(R.string.default_), it)
                }
            }

            adapter.setData(list)
            // Highlights the saved language and starts selectedLangCode from it.
            selectedLangCode = AppSettings.getLanguageCode()
            adapter.updateSelection(selectedLangCode)
            // A tap only updates the field. Nothing is saved until the imageView is clicked.
            adapter.onItemClick = { _, item ->
                selectedLangCode = item.langCode
            }
            imageView.setOnClickListener(
                ActionClickListener(
                    this@LanguageFragment,
                    0
                )
            )
        }
    }

    private fun showAds() {
        // Makes sure the shared ad manager exists before a banner is shown
        AdManager.getInstance()
        val context = requireContext()
        val frameAds = (viewBinding as RecyclerRowBinding).frameAds
        frameAds.visibility = View.VISIBLE
        val adView = AdView(context)
        adView.adUnitId = context.getString(R.string.ad_banner_id)
        adView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val displayMetrics = MyApplication.appContext.resources.displayMetrics
        // Converts the screen width from pixels to dp for the adaptive size; for example, 1080 px
        // at density 2.625 gives 411 dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth))
        val layoutParams = frameAds.layoutParams
        val adSize = adView.adSize!!
        // Reserves the banner height in pixels before the ad loads; for example, 60 dp at density
        // 2.625 gives 157.5, which rounds to 158 px.
        layoutParams.height =
            (MyApplication.appContext.resources.displayMetrics.density * adSize.height).roundToInt()
        frameAds.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.adListener = BannerAdListener(frameAds)
        adView.loadAd(adRequest)
    }

    override fun setupRecyclerView() {
    }

    override fun setupListeners() {
    }
}
