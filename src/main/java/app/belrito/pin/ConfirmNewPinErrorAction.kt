/*
 * On a confirmation that does not match, the imageSix view of the set-PIN layout shakes. The PIN
 * dialog then shows the mismatch error.
 */
package app.belrito.pin

import android.view.animation.AnimationUtils
import app.concurrent.show
import com.dorvetor.videodownloader.R

class ConfirmNewPinErrorAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    override fun invoke() {
        val setPinLayout = fragment.getSetPinLayout()
        val shake = AnimationUtils.loadAnimation(
            setPinLayout.context,
            R.anim.shake_anim_horizontal
        )
        setPinLayout.binding.imageSix.startAnimation(shake)
        fragment.getPinDialog().setError(R.string.pin_dont_match)
        // The wrong digits are cleared so the PIN can be typed again.
        fragment.getPinDialog().clearPin()
        // show() comes after setError and clearPin, so the dialog appears again already holding
        // the error and no digits.
        fragment.getPinDialog().show()
    }
}
