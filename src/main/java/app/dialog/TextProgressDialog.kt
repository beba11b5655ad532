/*
 * Non-cancelable dialog inflated from dialog_progress_and_text. Callers fill it through binding
 * and must dismiss it themselves, since back presses and outside touches cannot.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.binding.LinearTextBinding
import com.dorvetor.videodownloader.R

class TextProgressDialog(context: Context) : AlertDialog(context) {
    val binding: LinearTextBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_and_text, null)
        binding = LinearTextBinding.bind(view)

        setView(view)
        setCancelable(false)
    }
}
