/*
 * One click handler serves two screens, chosen by the action code. Action 0 casts the owner to
 * LanguageFragment: it saves the chosen code, opens HomeActivity as a fresh task on first run,
 * clears the first-run flag, reapplies the language and finishes the activity. Any other code
 * casts the owner to WebHistoryFragment and asks for confirmation before deleting the selected
 * history items. If the owner does not match the action, the cast throws ClassCastException.
 */
package ui.language

import activity.BaseActivity
import android.content.Intent
import android.view.View
import app.popup.WebHistoryFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import app.dialog.ConfirmDialog
import app.base.BaseBindingFragment
import app.ui2.SelectionMode
import app.prefs.AppSettings
import app.prefs.PreferenceStore

class ActionClickListener(private val owner: BaseBindingFragment<*>, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val fragment = owner as LanguageFragment
                with(fragment) {
                    val lang = selectedLangCode
                    // PreferenceStore takes the value first and the key second.
                    PreferenceStore.getInstance().put(lang, "settings.lang.code.key")
                    // Defaults to true when the key has never been written, so the first save
                    // after install takes the relaunch path.
                    val isFirst = PreferenceStore.getInstance()
                        .get(true, Boolean::class.java, "KEY_FIRST_LANGUAGE")
                    if (isFirst) {
                        val context = fragment.requireContext()
                        val intent = Intent(context, HomeActivity::class.java)
                        // Clearing the task means the language screen is not left on the back
                        // stack beneath HomeActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(intent)
                    }

                    // The flag is written only after the check above, so every later language
                    // change skips the relaunch and just reapplies the language and finishes.
                    PreferenceStore.getInstance().put(false, "KEY_FIRST_LANGUAGE")
                    (activity as? BaseActivity)?.applySavedLanguage(AppSettings.getLanguageCode())
                    activity?.finish()
                }
            }
            else -> {
                val fragment = owner as WebHistoryFragment
                with(fragment) {
                    val selectedItems = this.historyAdapter.selectedItems
                    val adapter = this.historyAdapter
                    val isNotEmpty = selectedItems.isNotEmpty()
                    val isMultiSelect = adapter.selectionMode == SelectionMode.MULTI
                    // In single-select mode, or with nothing selected, the click does nothing.
                    if (isMultiSelect && isNotEmpty) {
                        val displayText = resources.getString(R.string.do_you_want_to_delete_this_items)
                        val btnTitleCancel = resources.getString(R.string.common_cancel)
                        val btnTitleOK = resources.getString(R.string.confirm)
                        val dialog = ConfirmDialog(requireContext())
                        // The question goes in titleText, the confirm label in footerText and the
                        // cancel label in subtitleText. Null entries are dropped from the
                        // selection before deletion.
                        ConfirmDialog.showConfirm(
                            dialog,
                            WebHistoryFragment.DeleteSelectedAction(fragment, selectedItems.filterNotNull()),
                            footerText = btnTitleOK, titleText = displayText, subtitleText = btnTitleCancel
                        )
                    }
                }
            }
        }
    }
}
