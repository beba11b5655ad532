/*
 * Once the confirmation succeeds, the lock layout replaces everything in the bottom frame. It
 * shows the confirmed digits as its PIN and waits for submit or back.
 */
package app.belrito.pin

class ConfirmNewPinDoneAction(
    private val fragment: BelriToFragment
) : (List<Int>) -> Unit {

    override fun invoke(PINConfirm: List<Int>) {
        fragment.binding.frameBottom.removeAllViews()
        val layout by fragment.lockLayout
        fragment.showLayout(layout)

        // The digits [1, 2, 3, 4] are joined with no separator into "1234".
        layout.PIN = PINConfirm.joinToString(
            separator = "",
            transform = IntToStringFormatter
        )

        layout.onNext = SubmitPinAction(
            fragment,
            PINConfirm
        )

        layout.onBack = BackPressAction(fragment)
    }
}
