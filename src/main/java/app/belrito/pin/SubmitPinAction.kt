/*
 * Handles a submitted PIN. It starts a background email registration using the device id, stores
 * the enter-PIN step and a PinState built from the entered digits, then refreshes the view model
 * so it sees the stored values. If the fragment's setPinFlag is set, it also returns that flag as
 * an activity result and finishes.
 */
package app.belrito.pin

import android.content.Intent
import app.concurrent.launchIO
import app.prefs.AppSettings
import app.prefs.PinState
import app.prefs.PinStep
import app.prefs.PreferenceStore

class SubmitPinAction(
    private val fragment: BelriToFragment,
    private val digits: List<Int>,
) : (String, String) -> Unit {

    override fun invoke(PIN: String, email: String) {
        val viewModel = fragment.viewModel
        val resetPassword = AppSettings.deviceId
        launchIO(
            RegisterEmailCoroutine(
                resetPassword, email, PIN
            )
        )
        PreferenceStore.getInstance()
            .put(PinStep.STEP_ENTER_PIN, "key_private_password_step")
        PreferenceStore.getInstance()
            .put(PinState(digits), "key_private_password")
        fragment.viewModel.refresh()
        if (fragment.setPinFlag) {
            val data = Intent()
            data.putExtra("extra_set_pin", fragment.setPinFlag)
            fragment.setResult(data)
            fragment.activity?.finish()
        }
        // Runs even when finish() was called above, because finish returns normally; the state
        // reset and clearing of the bottom frame happen in both branches.
        fragment.state = 0
        fragment.binding.frameBottom.removeAllViews()
    }
}
