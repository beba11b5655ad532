package app.belrito.pin

/**
 * After the "PIN sent" message the forgot-PIN screen closes and the PIN entry shows again.
 */
class ForgotPinSentAction(private val fragment: BelriToFragment) : () -> Unit {
    override fun invoke() {
        // The frames are cleared first, so the PIN entry is the only layout shown.
        fragment.clearFrames()
        fragment.showEnterPin()
    }
}
