/*
 * On each tap, inflates a fresh MediaPopup, routes its actions through MoreOptionActionListener to
 * the adapter's listener, and shows it anchored to the row's more-option button for this item.
 */
package app.mediaList

import android.view.LayoutInflater
import android.view.View
import app.media2.MediaItem
import app.media2.MediaPopup
import app.ui.binding.MediaItemBinding
import app.ui.binding.PopupMoreOptionBinding

class MoreOptionClickListener(
    private val binding: MediaItemBinding,
    private val data: MediaItem,
    private val adapter: SelectableMediaAdapter,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MediaPopup(PopupMoreOptionBinding.inflate(LayoutInflater.from(binding.root.context)))
            .apply {
                listener = MoreOptionActionListener(adapter, data)
            }.showFor(binding.ivMoreOption, data)
    }
}
