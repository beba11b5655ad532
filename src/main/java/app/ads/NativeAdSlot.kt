package app.ads

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.dorvetor.videodownloader.ConfigManager
import com.dorvetor.videodownloader.MyApplication
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.module.ad_and_settings.native_ad.NativeAdMax
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * One native ad placement: loads an ad through the Mobile Ads SDK while ads are on, keeps the last
 * one loaded and shows it in a frame with the NativeAdMax template. With no ad the frame is hidden.
 */
open class NativeAdSlot {
    val nativeAd = MutableLiveData<NativeAd>()

    /**
     * Set after each load: true when a new ad arrived (lists then rebind their ad rows).
     */
    val isUpdated = MutableLiveData<Boolean>()
    private var isLoading = false

    fun load() {
        // Only one request runs at a time. With ads off nothing loads, and isUpdated keeps its
        // last value.
        if (isLoading || !ConfigManager.instance.getConfigRemote().shouldShowAds()) return
        val context = MyApplication.appContext
        isLoading = true
        AdLoader.Builder(context, context.getString(R.string.ad_native_id))
            .forNativeAd {
                // Set through value, so this callback must arrive on the main thread.
                isLoading = false
                nativeAd.value = it
                isUpdated.value = true
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    // A failed load keeps the previous ad in nativeAd; only isUpdated turns false.
                    isUpdated.value = false
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun showAd(frame: ViewGroup) {
        // Cleared first, so a frame shown again never holds two ad views.
        frame.removeAllViews()
        val ad = nativeAd.value
        if (ad == null) {
            frame.visibility = View.GONE
            return
        }
        // Each call builds a new template view around the same ad.
        frame.addView(NativeAdMax(frame.context, null).apply { setNativeAd(ad) })
        frame.visibility = View.VISIBLE
    }
}
