/*
 * Inflates a layout that asks for a recovery email under a shown PIN, wires its controls, and
 * reports the PIN with a checked email through onNext. The init block builds an InputRowBinding
 * from the inflated children, and every listener reads and writes views through that binding. The
 * PIN must be set through setPIN or the PIN property before Next is pressed, because onNext passes
 * whatever pin holds at that moment. Each edit of the email field clears the error state that a
 * failed Next press sets.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.InputRowBinding
import app.concurrent.ViewClickListener
import app.concurrent.hideKeyboardFromView
import app.concurrent.setVisibilityOr
import app.concurrent.setVisible
import com.dorvetor.videodownloader.R

class EmailRecoveryPinView : ConstraintLayout {
    /**
     * Starts empty and changes only through setPIN, so onNext receives an empty PIN if none was
     * set.
     */
    private var pin = ""
    private val mViewBinding: InputRowBinding

    var onNext: ((pin: String, email: String) -> Unit)? = null
    var onBack: (() -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Inflating with this as parent but attachToRoot false lets the layout's layout_
        // attributes become ConstraintLayout params, and addView then attaches the view exactly
        // once.
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_private_enter_email_recovery_pin,
            this,
            false
        )
        addView(view)

        // Every view of the layout is required, even those not kept in the binding.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        requireChild<LinearLayoutCompat>(R.id.actionBar)
        val edtEmail = requireChild<AppCompatEditText>(R.id.edtEmail)
        val ivBack = requireChild<AppCompatImageView>(R.id.ivBack)
        val ivDeleteEmail = requireChild<AppCompatImageView>(R.id.ivDeleteEmail)
        requireChild<LinearLayoutCompat>(R.id.lnPinShow)
        val tvError = requireChild<TextView>(R.id.tvError)
        requireChild<AppCompatTextView>(R.id.tvHint)
        val tvNext = requireChild<TextView>(R.id.tvNext)
        val tvPinShow = requireChild<AppCompatTextView>(R.id.tvPinShow)
        requireChild<TextView>(R.id.tvTitleActionbar)
        val viewBarEdit = requireChild<View>(R.id.viewBarEdit)
        // The cast throws if the root view of the layout is not a ConstraintLayout.
        mViewBinding = InputRowBinding(
            view as ConstraintLayout,
            edtEmail,
            ivBack,
            ivDeleteEmail,
            tvError,
            tvNext,
            tvPinShow,
            viewBarEdit,
        )

        edtEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // The clear icon shows only while the field holds text.
                mViewBinding.ivDeleteEmail.setVisible(value.isNotEmpty())
                // The selected state of viewBarEdit marks an invalid email, so any edit resets it
                // and hides tvError until Next is pressed again.
                mViewBinding.tvError.visibility = View.INVISIBLE
                mViewBinding.viewBarEdit.isSelected = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        ivDeleteEmail.setOnClickListener { edtEmail.text?.clear() }
        tvNext.setOnClickListener(ViewClickListener {
            val text = mViewBinding.edtEmail.text.toString().trim()
            val ok = !text.isBlank() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
            mViewBinding.viewBarEdit.isSelected = !ok
            mViewBinding.tvError.setVisibilityOr(View.INVISIBLE, !ok)
            // On failure the bar stays selected and the error stays visible, and neither the
            // keyboard nor onNext is touched.
            if (!ok) return@ViewClickListener
            context.hideKeyboardFromView(mViewBinding.edtEmail)
            // The field is read and trimmed again here, so onNext gets the trimmed address.
            onNext?.invoke(pin, mViewBinding.edtEmail.text.toString().trim())
        })
        edtEmail.setOnEditorActionListener { _, _, _ ->
            context.hideKeyboardFromView(edtEmail)
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the keyboard is hidden.
            false
        }
        ivBack.setOnClickListener { onBack?.invoke() }
    }

    var PIN: String
        get() = pin
        /**
         * Renamed on the JVM because this setter would otherwise compile to setPIN(String) and
         * clash with the function below.
         */
        @JvmName("assignPin") set(value) = setPIN(value)

    fun setPIN(PIN: String) {
        this.pin = PIN
        // Keeps the stored PIN and the shown text in step.
        mViewBinding.tvPinShow.text = PIN
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = true

    companion object {
        const val NONE = 0
        /**
         * EXIT is an alias of NONE, and both are 0.
         */
        const val EXIT = NONE
    }
}
