package app.home

import android.database.Cursor
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import navigation.NavigationHelper

/**
 * One class serves several callbacks; each override casts item to the type that callback needs, so
 * item must match the interface actually in use.
 */
class HomeListener(
    val item: Any
) : o1.a_2.a_3, NavigationBarView.OnItemSelectedListener, n1.b0_2.a_2, x1.a_2.d_2, xc.h_2 {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val home = this.item as HomeActivity
        when (item.itemId) {
            R.id.item_library -> {
                // Library and progress pages go through the navigation helper first; the home tab
                // switches directly.
                NavigationHelper.getInstance().onNavigate(home) {}
                home.showPage(HomeActivity.PageType.LIBRARY_PAGE)
            }

            R.id.item_progress -> {
                NavigationHelper.getInstance().onNavigate(home) {}

                home.showPage(HomeActivity.PageType.PROGRESS_PAGE)
            }

            R.id.item_tab -> home.showPage(HomeActivity.PageType.HOME_PAGE)
            else -> {}
        }
        // Always returns true, so the bar marks every selection, unknown ids included.
        return true
    }

    override fun apply(function: Any?): Any? {
        val map = item as MutableMap<Long, MutableSet<n1.b0_2.b_2>>
        val query = function as Cursor
        // Groups rows by the long in column 0; rows sharing a key merge into one set, and equal
        // pairs collapse.
        while (query.moveToNext()) {
            val fg = query.getLong(0)
            val set = map.getOrPut(fg) { HashSet<n1.b0_2.b_2>() }
            set.add(n1.b0_2.b_2(query.getString(1), query.getString(2)))
        }
        return null
    }

    override fun execute(): Any? {
        val collectionEmitter = item as m1.t_2
        val it: Iterator<f1.s_2> = collectionEmitter.b.q().iterator()
        while (it.hasNext()) {
            val context: f1.s_2 = it.next()
            collectionEmitter.c.a(context, 1)
        }
        return null
    }

    override fun b(element: wc.l_2, type: Int) {

    }

    override fun c(element: wc.l_2, type: Int) {
        val sb = item as StringBuilder
        if (element is wc.e_2) sb.append(element.D())
        else if (element is wc.d_2) sb.append(element.D())
        else if (element is wc.c_2) sb.append(element.D())
    }

    override fun a(time: Long): Long {
        val info = item as x1.q_2
        // Scales microseconds to a sample index and clamps it to 0..j-1; with e = 44100, time
        // 2,000,000 gives 88200.
        return m3.o0_2.j(time * info.e / 1000000L, 0L, info.j - 1L)
    }
}
