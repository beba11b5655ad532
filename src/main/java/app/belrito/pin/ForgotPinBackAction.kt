/*
 * Back from the forgot-PIN screen closes the whole host activity; when no activity is attached,
 * nothing happens.
 */
package app.belrito.pin

class ForgotPinBackAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
