package app.ads

/**
 * The native ad of the browser tab and the private folder.
 */
class NativeAdLoader private constructor() : NativeAdSlot() {
    companion object {
        private val instance = NativeAdLoader()

        /**
         * JvmStatic lets Java code call getInstance on the class itself.
         */
        @JvmStatic
        fun getInstance(): NativeAdLoader = instance
    }
}
