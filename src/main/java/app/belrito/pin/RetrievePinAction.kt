/*
 * Starts RetrievePinCoroutine in an IO coroutine with the fragment's view model, which receives
 * the loading state and then the result.
 */
package app.belrito.pin

import app.concurrent.launchIO

class RetrievePinAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        launchIO(
            RetrievePinCoroutine(
                fragment.viewModel
            )
        )
    }
}
