/*
 * Finishes the fragment's host activity when invoked, and does nothing if the fragment has no
 * activity.
 */
package app.belrito.pin

class BackPressAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
