package app.belrito.pin

/**
 * Leaving ChoosePrivateActivity without adding files keeps the library unlocked as well.
 */
class AddPrivateCancelCallback(private val fragment: BelriToFragment) : (Int) -> Unit {
    override fun invoke(requestCode: Int) {
        // Set on cancel too, so coming back does not ask for the PIN.
        fragment.skipNextResume = true
    }
}
