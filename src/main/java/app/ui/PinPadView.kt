/*
 * Builds a four-dot numeric keypad. The ten digit buttons, backspace and reset all route to the
 * single onClick, which edits the pin list and then redraws the dots from it. Once the list holds
 * pinLength digits, onEnterDone receives a copy of it, while the back button calls onBack
 * separately. The pin list is the one state shared by addDigit, updateDots, onClick and the pins
 * getter. Callers that change it through pins must call resetView so the dots match again.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EnterPrivatePassBinding

class PinPadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs),
    View.OnClickListener {
    val binding = EnterPrivatePassBinding.inflate(LayoutInflater.from(context), this)
    private val pinLength = 4
    private val pin = ArrayList<Int>()
    private val dots = ArrayList<ImageView>()
    /**
     * After this call the digits stay in place until they are cleared through pins, the reset
     * button or backspace.
     */
    var onEnterDone: ((ArrayList<Int>) -> Unit)? = null
    var onBack: (() -> Unit)? = null

    init {
        binding.number0Text.setOnClickListener(this)
        binding.number1Text.setOnClickListener(this)
        binding.number2Text.setOnClickListener(this)
        binding.number3Text.setOnClickListener(this)
        binding.number4Text.setOnClickListener(this)
        binding.number5Text.setOnClickListener(this)
        binding.number6Text.setOnClickListener(this)
        binding.number7Text.setOnClickListener(this)
        binding.number8Text.setOnClickListener(this)
        binding.number9Text.setOnClickListener(this)
        binding.backspaceButton.setOnClickListener(this)
        binding.resetButton.setOnClickListener(this)
        dots.add(binding.passwordDot1)
        dots.add(binding.passwordDot2)
        dots.add(binding.passwordDot3)
        dots.add(binding.passwordDot4)
        binding.backButton.setOnClickListener {
            onBack?.invoke()
        }
    }

    private fun addDigit(digit: Int) {
        // Digits past pinLength are dropped, but the check below still runs, so pressing a digit
        // while four are held reports the same PIN again.
        if (pin.size < pinLength) {
            pin.add(digit)
            updateDots()
        }
        if (pin.size == pinLength) {
            // The listener gets a copy of the entered PIN
            onEnterDone?.invoke(ArrayList(pin))
        }
    }

    private fun updateDots() {
        // Dot i is selected exactly when digit i exists: with two digits, dots 1 and 2 are
        // selected and dots 3 and 4 are cleared.
        dots.forEachIndexed { index, imageView ->
            imageView.isSelected = pin.getOrNull(index) != null
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.number0Text -> addDigit(0)
            binding.number1Text -> addDigit(1)
            binding.number2Text -> addDigit(2)
            binding.number3Text -> addDigit(3)
            binding.number4Text -> addDigit(4)
            binding.number5Text -> addDigit(5)
            binding.number6Text -> addDigit(6)
            binding.number7Text -> addDigit(7)
            binding.number8Text -> addDigit(8)
            binding.number9Text -> addDigit(9)
            // Backspace on an empty PIN does nothing instead of throwing from removeAt.
            binding.backspaceButton -> if (pin.isNotEmpty()) {
                pin.removeAt(pin.lastIndex)
                updateDots()
            }

            binding.resetButton -> {
                pin.clear()
                updateDots()
            }

            else -> Unit
        }
    }

    /**
     * Swallows all touches so they do not reach views behind the pad.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    /**
     * The entered digits, for the screens that clear them from outside; redraw with resetView.
     */
    val pins: ArrayList<Int> get() = pin

    fun resetView() = updateDots()

    @JvmName("setEnterDoneListener")
    fun setOnEnterDone(listener: (ArrayList<Int>) -> Unit) {
        onEnterDone = listener
    }

    @JvmName("setBackListener")
    fun setOnBack(listener: () -> Unit) {
        onBack = listener
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
        binding.actionBarTitleText.text = title
    }

    companion object {
        const val DEFAULT_STYLE = 0x00
    }
}
