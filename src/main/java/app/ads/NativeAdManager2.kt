package app.ads

/**
 * The native ad of the downloads tab's list.
 */
class NativeAdManager2 private constructor() : NativeAdSlot() {
    /**
     * This is the same LiveData as isUpdated, under this screen's name.
     */
    val adUpdated get() = isUpdated

    fun loadAd() = load()

    companion object {
        private val instance = NativeAdManager2()

        fun getInstance(): NativeAdManager2 = instance
    }
}
