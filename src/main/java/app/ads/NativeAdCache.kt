package app.ads

/**
 * A native ad loaded ahead, while the browser tab opens.
 */
class NativeAdCache private constructor() : NativeAdSlot() {
    companion object {
        /**
         * There is a single instance per process, so the ad loaded ahead is the one shown later.
         */
        private val instance = NativeAdCache()

        fun getInstance(): NativeAdCache = instance
    }
}
