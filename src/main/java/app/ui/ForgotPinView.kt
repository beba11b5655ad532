/*
 * Shows a form that asks for an email and calls onRetrieve only when the trimmed input equals the
 * email stored in AppSettings. Each edit shows the clear icon only for non-empty text and clears
 * any earlier failure. A failed attempt shows the error text and selects the underline bar. The
 * keyboard is hidden on every attempt, matched or not. The host screen reacts through onBack and
 * onRetrieve, which do nothing until set.
 */
package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import app.concurrent.ViewClickListener
import app.concurrent.hideKeyboard
import app.concurrent.setVisible
import app.prefs.AppSettings
import app.ui.binding.ViewForgotPinBinding

class ForgotPinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = ViewForgotPinBinding.inflate(LayoutInflater.from(context), this, true)
    val binding: ViewForgotPinBinding get() = mViewBinding

    var onBack: (() -> Unit)? = null
    var onRetrieve: (() -> Unit)? = null

    @JvmName("setBackListener")
    fun setOnBack(listener: () -> Unit) {
        onBack = listener
    }

    @JvmName("setRetrieveListener")
    fun setOnRetrieve(listener: () -> Unit) {
        onRetrieve = listener
    }

    init {
        mViewBinding.edtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                index: Int,
                range: Int,
                range2: Int,
            ) = Unit

            override fun onTextChanged(
                sequence: CharSequence?,
                index: Int,
                before: Int,
                range: Int,
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                mViewBinding.ivDeleteEmail.setVisible(text.isNotEmpty())
                // Any edit resets the failure state, so the error shows only until the user
                // changes the text.
                mViewBinding.tvError.isInvisible = true
                mViewBinding.viewBarEdit.isSelected = false
            }
        })

        mViewBinding.ivDeleteEmail.setOnClickListener {
            mViewBinding.edtEmail.text?.clear()
        }

        mViewBinding.tvRetrieve.setOnClickListener(ViewClickListener {
            val text = mViewBinding.edtEmail.text.toString().trim()
            val isValidEmail = text == AppSettings.getEmail()
            context.hideKeyboard()
            mViewBinding.viewBarEdit.isSelected = !isValidEmail
            mViewBinding.tvError.isInvisible = isValidEmail
            if (isValidEmail) {
                onRetrieve?.invoke()
            }
        })

        mViewBinding.edtEmail.setOnEditorActionListener(HideKeyboardListener(context))

        mViewBinding.ivBack.setOnClickListener {
            onBack?.invoke()
        }
    }

    /**
     * Consumes every touch, so taps do not reach views behind this form.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_STYLE = 0x00
    }
}
