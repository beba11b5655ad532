package app.belrito.pin

import app.concurrent.launchIO
import app.prefs.AppSettings
import app.prefs.PinState
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R

/**
 * The new PIN is typed again on the confirm pad; only a matching second entry replaces the saved
 * PIN.
 */
class NewPinEnterDoneAction(private val fragment: BelriToFragment) : (ArrayList<Int>) -> Unit {
    override fun invoke(pin: ArrayList<Int>) {
        fragment.state = fragment.STATE_CONFIRM_PIN
        val confirm = fragment.pinDialog
        fragment.showLayout(confirm)
        confirm.setCurrentPIN(pin)
        confirm.setTitle(fragment.getString(R.string.title_confirm_pin))
        // The saved PIN changes only here, after the second entry matched.
        confirm.onEnterDone = {
            PreferenceStore.getInstance().put(PinState(pin), "key_private_password")
            // The recovery server keeps the new PIN under the saved email, as SubmitPinAction does
            // for the first one, so "Forgot PIN" mails this one.
            launchIO(RegisterEmailCoroutine(AppSettings.deviceId, AppSettings.getEmail(), pin.joinToString("")))
            fragment.clearFrames()
            fragment.state = BelriToFragment.STATE_NONE
        }
        // On a mismatch the first PIN is kept; only the confirm digits are cleared.
        confirm.onError = {
            confirm.showMessage(R.string.pin_dont_match)
            confirm.clearPin()
            confirm.shake()
        }
        confirm.onDismiss = NewPinBackAction(fragment)
    }
}
