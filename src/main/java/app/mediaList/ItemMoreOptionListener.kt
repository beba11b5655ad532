/*
 * Passes a tap on a MediaAdapter row's more-option button to onChildClick with that button view,
 * the bind-time position and the item.
 */
package app.mediaList

import android.view.View
import app.media2.MediaItem
import app.ui.binding.MediaItemBinding

class ItemMoreOptionListener(
    private val adapter: MediaAdapter,
    private val binding: MediaItemBinding,
    private val position: Int,
    private val data: MediaItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onChildClick?.invoke(binding.ivMoreOption, position, data)
    }
}
