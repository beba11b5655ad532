/*
 * Dismissing the confirm pad finishes the host activity. It also takes the pad off the bottom
 * frame and empties the set-PIN entry.
 */
package app.belrito.pin

class ConfirmNewPinDismissAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
        fragment.binding.frameBottom.removeView(fragment.getPinDialog())
        val setPinLayout = fragment.getSetPinLayout()
        setPinLayout.pins.clear()
        setPinLayout.resetView()
    }
}
