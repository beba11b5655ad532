package app.belrito.pin

/**
 * Back from the new-PIN pad drops the change-PIN flow; the saved PIN stays.
 */
class NewPinBackAction(private val fragment: BelriToFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearFrames()
        // Resetting the state leaves no change-PIN step pending.
        fragment.state = BelriToFragment.STATE_NONE
    }
}
