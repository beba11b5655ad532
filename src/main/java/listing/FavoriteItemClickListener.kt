/*
 * Reports a tap on a favorite to the adapter's onItemClick with its bound position; items whose id
 * is 100 are ignored.
 */
package listing

import android.view.View
import app.browser.ui.FavoriteItem

internal class FavoriteItemClickListener(
    private val item: FavoriteItem,
    private val adapter: FavoriteAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.id == 100L) return
        adapter.onItemClick?.invoke(position, item)
    }
}
