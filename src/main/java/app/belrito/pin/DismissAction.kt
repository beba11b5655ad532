package app.belrito.pin

/**
 * Closes the activity.
 */
class DismissAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        fragment.activity?.finish()
    }
}
