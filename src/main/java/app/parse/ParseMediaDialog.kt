package app.parse

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.media.LoadVideoTask
import app.media.MediaExtractor
import app.media.MediaWrapInfo
import com.dorvetor.videodownloader.R
import download3.WebInfo

/**
 * Shows "processing" while the media found on a page is looked up, then hands the result to the
 * listener and closes. A lookup that fails hands on an empty MediaWrapInfo.
 */
class ParseMediaDialog : DialogFragment() {

    /**
     * The listener is not kept in saved state, so it is gone when the dialog is recreated.
     */
    private var listener: ((MediaWrapInfo) -> Unit)? = null
    /**
     * Each dialog has its own extractor, so results from another lookup do not reach it.
     */
    private val extractor = MediaExtractor()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.processing)
            .setView(ProgressBar(requireContext()))
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listener (after the dialog was recreated) there is no one to hand a result to.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }
        // The observer is tied to this fragment's lifecycle and gets results only while the
        // fragment is started.
        extractor.resultLiveData.observe(this) {
            // A failed lookup carries no data and is passed on as an empty MediaWrapInfo.
            listener?.invoke(it.data ?: MediaWrapInfo())
            // It is cleared so any later posted value does not call it again.
            listener = null
            dismissAllowingStateLoss()
        }
        // newInstance always sets this argument. A dialog built any other way fails here.
        val webInfo = requireArguments().getParcelable<WebInfo>(ARG_WEB_INFO)!!
        LoadVideoTask(webInfo.info, webInfo.webType, extractor).run()
    }

    companion object {
        private const val ARG_WEB_INFO = "arg_web_info"

        /**
         * Build the dialog through this rather than the constructor: it sets both the argument and
         * the listener that onCreate needs.
         */
        fun newInstance(webInfo: WebInfo, listener: (MediaWrapInfo) -> Unit): ParseMediaDialog {
            return ParseMediaDialog().apply {
                arguments = Bundle().apply { putParcelable(ARG_WEB_INFO, webInfo) }
                this.listener = listener
            }
        }
    }
}
