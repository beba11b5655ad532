package app.belrito.pin

import android.content.Intent

/**
 * Files chosen in ChoosePrivateActivity are already private when it returns, so the list is read
 * again. The PIN check is skipped once, because the user has just come back from that screen.
 */
class AddPrivateResultCallback(private val fragment: BelriToFragment) : (Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, data: Intent?) {
        fragment.skipNextResume = true
        // The request code and data are ignored; any OK result reloads the list.
        fragment.viewModel.refresh()
    }
}
