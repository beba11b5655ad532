/*
 * Shows a four-dot numeric keypad that collects a PIN and compares it digit by digit with the PIN
 * given to setCurrentPIN. Digit and backspace buttons route through onClick, and digit presses go
 * into enterDigit, which grows the entered list, refreshes the dots and, at four digits, calls
 * either the done listener or the error listener. The host should call setCurrentPIN before any
 * input. The view never clears its own input, so until clearPin runs, each further digit press
 * repeats the comparison and the callback.
 */
package com.dorvetor.videodownloader.widget.dialogprivatelibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.concurrent.show
import app.ui.binding.EnterPrivatePassBinding
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.R

/**
 * Keypad view that asks for a PIN and checks it against the current PIN.
 */
class DialogConfirmPIN @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet), View.OnClickListener {
    /**
     * After a match this receives currentPin, not the typed list; onEnterDone and setOnEnterDone
     * both write this one field.
     */
    private var enterDoneListener: ((List<Int>) -> Unit)? = null

    var onEnterDone: ((List<Int>) -> Unit)?
        get() = enterDoneListener
        set(value) { enterDoneListener = value }

    /**
     * Inflates the keypad layout, passing this view as the parent.
     */
    private val mViewBinding = EnterPrivatePassBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Holds at most pinLength digits, in the order typed.
     */
    private val enteredPin = mutableListOf<Int>()
    /**
     * Empty by default, so getOrNull returns null at every index and every full entry counts as a
     * failure until setCurrentPIN is called.
     */
    private var currentPin = listOf<Int>()

    // Lists for storing the views of the PIN code
    private val pinDots = mutableListOf<ImageView>()
    /**
     * Matches the four dot views added in init.
     */
    private val pinLength = 4

    private var errorListener: (() -> Unit)? = null

    var onError: (() -> Unit)?
        get() = errorListener
        set(value) { errorListener = value }

    private var dismissListener: (() -> Unit)? = null

    var onDismiss: (() -> Unit)?
        get() = dismissListener
        set(value) { dismissListener = value }

    private var forgotPinListener: (() -> Unit)? = null

    var onForgotPIN: (() -> Unit)?
        get() = forgotPinListener
        set(value) { forgotPinListener = value }

    private var failedAttempts = 0
    /**
     * Int.MAX_VALUE marks the limit as unset, which means the forgot-PIN link never appears.
     */
    private var maxTries = Int.MAX_VALUE

    init {
        mViewBinding.number0Text.setOnClickListener(this)
        mViewBinding.number1Text.setOnClickListener(this)
        mViewBinding.number2Text.setOnClickListener(this)
        mViewBinding.number3Text.setOnClickListener(this)
        mViewBinding.number4Text.setOnClickListener(this)
        mViewBinding.number5Text.setOnClickListener(this)
        mViewBinding.number6Text.setOnClickListener(this)
        mViewBinding.number7Text.setOnClickListener(this)
        mViewBinding.number8Text.setOnClickListener(this)
        mViewBinding.number9Text.setOnClickListener(this)
        mViewBinding.backspaceButton.setOnClickListener(this)

        pinDots.add(mViewBinding.passwordDot1)
        pinDots.add(mViewBinding.passwordDot2)
        pinDots.add(mViewBinding.passwordDot3)
        pinDots.add(mViewBinding.passwordDot4)

        // setTitle replaces this default and also sets the action bar title.
        mViewBinding.titleText.text = context.getString(R.string.title_confirm_pin)

        mViewBinding.backButton.setOnClickListener { onDismiss?.invoke() }
        mViewBinding.resetButton.setOnClickListener { onForgotPIN?.invoke() }
        mViewBinding.tvForgotPIN.setOnClickListener { onForgotPIN?.invoke() }
    }

    /**
     * The JVM name differs because the onEnterDone property's setter already uses setOnEnterDone
     * with the same parameter type.
     */
    @JvmName("setEnterDoneListener")
    fun setOnEnterDone(listener: (List<Int>) -> Unit) {
        enterDoneListener = listener
    }

    @JvmName("setErrorListener")
    fun setOnError(listener: () -> Unit) {
        errorListener = listener
    }

    @JvmName("setDismissListener")
    fun setOnDismiss(listener: () -> Unit) {
        dismissListener = listener
    }

    @JvmName("setForgotPinListener")
    fun setOnForgotPIN(listener: () -> Unit) {
        forgotPinListener = listener
    }

    /** The names the PIN screens use for clearing, shaking and showing a message. */
    fun resetView() = clearPin()
    fun clearInput() = clearPin()
    fun showErrorEffect() = shake()
    fun showError(@StringRes messageRes: Int) = showMessage(messageRes)
    fun setError(@StringRes messageRes: Int) = showMessage(messageRes)

    /**
     * Errors show as toasts, so there is no error text to clear.
     */
    fun clearError() {}

    /**
     * Stores the given list as the reference for later comparisons.
     */
    fun setCurrentPIN(currentPassword: List<Int>) {
        currentPin = currentPassword
    }

    fun setTitle(title: String) {
        mViewBinding.titleText.text = title
        mViewBinding.actionBarTitleText.text = title
    }

    fun setTryPin(tries: Int) {
        // Only the first call takes effect: setTryPin(3) followed by setTryPin(5) keeps the limit
        // at 3 and leaves the failure count alone.
        if (maxTries == Int.MAX_VALUE) {
            failedAttempts = 0
            maxTries = tries
        }
    }

    fun showMessage(@StringRes messageRes: Int) {
        ToastUtils.showResource(context, messageRes, ToastDuration.SHORT)
    }

    override fun onClick(view: View?) {
        // Views are matched against the binding's buttons, and a view that matches none of them is
        // ignored.
        if (view == mViewBinding.number0Text) enterDigit(0)
        else if (view == mViewBinding.number1Text) enterDigit(1)
        else if (view == mViewBinding.number2Text) enterDigit(2)
        else if (view == mViewBinding.number3Text) enterDigit(3)
        else if (view == mViewBinding.number4Text) enterDigit(4)
        else if (view == mViewBinding.number5Text) enterDigit(5)
        else if (view == mViewBinding.number6Text) enterDigit(6)
        else if (view == mViewBinding.number7Text) enterDigit(7)
        else if (view == mViewBinding.number8Text) enterDigit(8)
        else if (view == mViewBinding.number9Text) enterDigit(9)
        else if (view == mViewBinding.backspaceButton) {
            // Backspace on empty input does nothing; otherwise it drops the last digit and unfills
            // its dot.
            if (enteredPin.isNotEmpty()) {
                enteredPin.removeAt(enteredPin.lastIndex)
                updateDots()
            }
        }
    }

    /**
     * Enter a digit to the entered pin and update its fields.
     *
     * Once the entered pin reaches the pin length, it is compared with the current pin: on a match
     * the done callback gets the current pin, otherwise the failed attempt is counted and the error
     * callback is notified.
     */
    fun enterDigit(digit: Int) {
        if (enteredPin.size < pinLength) {
            enteredPin.add(digit)
            updateDots()
        }

        if (enteredPin.size == pinLength) {
            // Collects the entered digits that differ from currentPin at the same index, and an
            // empty result means a match. Only the first four entries of currentPin are checked,
            // so a current PIN of [1,2,3,4,5] matches typed 1,2,3,4 and the callback receives all
            // five.
            if (enteredPin.filterIndexed { index, pin -> pin != currentPin.getOrNull(index) }.isEmpty()) {
                enterDoneListener?.invoke(currentPin)
            } else {
                // With the pre-increment and maxTries 3, the third failed entry shows the
                // forgot-PIN link, and no code here hides it again.
                if (++failedAttempts >= maxTries) {
                    mViewBinding.tvForgotPIN.show()
                }
                // The entered digits stay in place after an error; the host must call clearPin or
                // clearInput to start again.
                errorListener?.invoke()
            }
        }
    }

    /**
     * Clear entered pin numbers.
     */
    fun clearPin() {
        enteredPin.clear()
        updateDots()
    }

    /**
     * Trigger shake animation on the pin dot view.
     */
    fun shake() {
        val shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake_anim_horizontal)
        mViewBinding.passwordLayout.startAnimation(shakeAnim)
    }

    /**
     * Fill in the PIN indicators based on the currently entered PIN.
     */
    fun updateDots() {
        // Selects the first enteredPin.size dots, so two typed digits select dots 1 and 2.
        pinDots.forEachIndexed { index, pinDot ->
            pinDot.isSelected = enteredPin.getOrNull(index) != null
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Consumes every touch that reaches this view, so taps on empty areas do not pass through to
     * the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
