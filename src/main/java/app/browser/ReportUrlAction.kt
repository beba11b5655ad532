/*
 * Reports the tab's current page by sending feedback for its base URL in the background, then
 * opening a report dialog with that URL prefilled.
 */
package app.browser

import app.concurrent.getBaseUrl
import app.concurrent.launchIO
import app.report.ReportDialog
import app.tabdialog.TabMenuDialog
import feedback.SendFeedbackCoroutine

class ReportUrlAction(
    private val tab: FragmentTabWebView,
    private val dialog: TabMenuDialog
) : () -> Unit {

    override fun invoke() {
        val url = tab.mWebView.getBaseUrl()
        launchIO(SendFeedbackCoroutine(url, null))
        // requireContext throws if the menu dialog is no longer attached, so this must run while
        // the menu is still shown.
        val reportDialog = ReportDialog(dialog.requireContext())
        reportDialog.binding.urlInput.setText(tab.mWebView.getBaseUrl())
        reportDialog.show()
    }
}
