/*
 * Dispatches clicks by id to four owners: move-up on a bookmark MediaOptionsPopup, a close-tab
 * popup for the selected tab of a HomeWrapFragment, back handling in a WebHistoryFragment, and,
 * for any other id, dismissal of a BaseBottomSheet.
 */
package app.bookmark

import android.view.LayoutInflater
import android.view.View
import app.base.BaseBottomSheet
import app.home2.HomeWrapFragment
import app.popup2.ActionPopup as TabClosePopup
import app.ui.binding.CardDualRowBinding
import com.dorvetor.videodownloader.R

class TabMenuClickListener(val owner: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val c = owner as MediaOptionsPopup
                c.listener?.onMoveUp()
                c.dismiss()
            }
            1 -> {
                val c = owner as HomeWrapFragment
                val e = HomeWrapFragment.DEFAULT_INDEX
                val adapter = c.mTabNavigationAdapter
                // The tab selected at click time is captured here, so the close action targets
                // that tab even if the selection changes before an option is chosen.
                val tab = adapter.selectedTab()
                val view1 = LayoutInflater.from(c.requireContext())
                    .inflate(R.layout.popup_close_tab_option, null, false)
                val binding = CardDualRowBinding.bind(view1)
                val popup = TabClosePopup(binding)
                // The close listener is given both the captured tab and the fragment.
                popup.listener = HomeWrapFragment.TabCloseListener(tab, c)
                // The close-tab popup drops down beneath the clicked view.
                popup.showAsDropDown(v)
            }
            2 -> {
                val c = owner as app.popup.WebHistoryFragment
                val e = app.popup.WebHistoryFragment.DEFAULT_POSITION
                // Delegates to the fragment's own back handling.
                c.handleBackPress()
            }
            else -> {
                val c = owner as BaseBottomSheet
                val f = BaseBottomSheet.DEFAULT_STYLE
                c.dismiss()
            }
        }
    }
}
