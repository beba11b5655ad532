package app.home

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import navigation.NavigationHelper

/**
 * The home screen's bottom bar: each item shows its page; the download and library pages pass the
 * navigation ad gate first.
 */
class HomeListener(
    val item: Any
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val home = this.item as HomeActivity
        when (item.itemId) {
            R.id.item_library -> {
                // Library and progress pages go through the navigation helper first; the home tab
                // switches directly.
                NavigationHelper.getInstance().onNavigate(home) {}
                home.selectPage(HomeActivity.PageKind.LIBRARY_PAGE)
            }

            R.id.item_progress -> {
                NavigationHelper.getInstance().onNavigate(home) {}

                home.selectPage(HomeActivity.PageKind.PROGRESS_PAGE)
            }

            R.id.item_tab -> home.selectPage(HomeActivity.PageKind.HOME_PAGE)
            else -> {}
        }
        // Always returns true, so the bar marks every selection, unknown ids included.
        return true
    }
}
