/*
 * Non-cancelable progress dialog with a seek bar and a percentage label. setProgress moves the
 * bar, rewrites the label and resizes the label's percent width in the container's ConstraintSet
 * so that the label follows the progress. The cancel button only invokes onCancel and does not
 * dismiss the dialog itself.
 */
package app.dialog

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import app.concurrent.dpToPx
import app.ui.binding.SeekBarCardBinding
import com.dorvetor.videodownloader.R

class ConvertProgressDialog(context: Context) : AlertDialog(context) {
    val binding: SeekBarCardBinding

    var onCancel: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_convert_audio, null)
        binding = SeekBarCardBinding.bind(view)

        setView(view)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)

        binding.tvCancel.setOnClickListener { onCancel?.invoke() }
    }

    fun updateProgress(percent: Int) = setProgress(percent)

    fun setProgress(percent: Int) {
        binding.apply {
            seekBar.setProgress(percent)
            label.text = "$percent%"

            ConstraintSet().apply {
                // xet cai container
                clone(container)

                // get chieu rong cua label va chuyen sang pixel
                val pxLabel = Rect()
                label.paint.getTextBounds(label.text.toString(), 0, label.text.length, pxLabel)
                val screenWidth = container.width

                // Example with a 1000 px container, 40 px label text and dpToPx(5f) giving 15: at
                // 50, bias is 0.5, constraintPercent is 0.055 and realBias is 0.52. At 0 with 30
                // px text, realBias 0.015 falls below 0.045, so the label keeps room for its own
                // width.
                val bias = percent / 100f

                val widthOfLabel = pxLabel.width() + context.dpToPx(5f)
                val constraintPercent = widthOfLabel / screenWidth.toFloat()

                val realBias = bias + pxLabel.width() / screenWidth.toFloat() / 2

                val safeBias = if (realBias < constraintPercent) constraintPercent else realBias
                constrainPercentWidth(label.id, safeBias)

                applyTo(container)
            }
        }
    }
}
