package app.belrito.pin

import android.view.animation.AnimationUtils
import com.dorvetor.videodownloader.R

class ShakeMismatchAnimationAction(
    private val fragment: BelriToFragment
) : () -> Unit {

    /**
     * On a PIN mismatch, shakes the layout and shows the dialog with the mismatch error.
     */
    override fun invoke() {
        val setPinLayout = fragment.getSetPinLayout()
        val shake = AnimationUtils.loadAnimation(
            setPinLayout.context,
            R.anim.shake_anim_horizontal
        )
        // Only imageSix is animated, not the whole layout.
        setPinLayout.binding.imageSix.startAnimation(shake)
        fragment.getPinDialog().setError(R.string.pin_dont_match)
        fragment.getPinDialog().show()
    }
}
