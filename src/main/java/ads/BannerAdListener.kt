package ads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Keeps the banner's frame only while an ad is in it.
 */
class BannerAdListener(private val frameAds: FrameLayout) : AdListener() {

    override fun onAdLoaded() {
        frameAds.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // On failure the ad view is removed and the frame collapses, so no blank space remains.
        frameAds.removeAllViews()
        frameAds.visibility = View.GONE
    }
}
