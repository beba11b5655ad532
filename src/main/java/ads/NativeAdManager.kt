package ads

import android.content.Context
import android.view.ViewGroup
import app.ads.NativeAdSlot

/**
 * The native ad of the library tab and of the download sheets; a sheet may take its own
 * (newIntance).
 */
class NativeAdManager private constructor() : NativeAdSlot() {
    /**
     * Both names read the same LiveData as isUpdated.
     */
    val adLoaded get() = isUpdated
    val showAdLiveData get() = isUpdated

    fun loadAd() = load()

    /**
     * The context is not used; the frame's own context builds the ad view.
     */
    fun showAd(context: Context, frame: ViewGroup) = showAd(frame)

    fun show(context: Context, frame: ViewGroup) = showAd(frame)

    companion object {
        private val instance = NativeAdManager()

        fun getInstance(): NativeAdManager = instance

        fun instance(): NativeAdManager = instance

        fun newIntance(): NativeAdManager = NativeAdManager()
    }
}
