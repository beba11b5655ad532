/*
 * Runs one of three actions on an untyped receiver, chosen by the action code; the receiver must
 * have the type that code expects, or the cast throws.
 */
package app.home

import com.google.android.material.search.SearchBar
import com.dorvetor.videodownloader.ui.home.HomeActivity

class ActionRunnable(
    val receiver: Any,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val component = receiver as m1.t_2
                component.d.g(HomeListener(component))
            }

            1 -> SearchBar.b(receiver as SearchBar)
            else -> {
                // Every code other than 0 and 1, negative ones included, lands here and needs a
                // HomeActivity receiver.
                val homeActivity = receiver as HomeActivity
                homeActivity.isNavigating = false
            }
        }
    }
}
