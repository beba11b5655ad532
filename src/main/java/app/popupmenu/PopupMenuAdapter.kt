/*
 * Supplies a fixed list of menu rows to a RecyclerView, binding each row's title, icon and
 * checkbox. Each bind attaches a fresh MenuItemClickListener that holds the row's item and
 * position. That listener reports through itemListener and asks this adapter to redraw the
 * desktop-site row.
 */
package app.popupmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.concurrent.setVisible
import app.prefs.AppSettings
import app.ui.binding.CheckBoxRowBinding2
import com.dorvetor.videodownloader.R

internal class PopupMenuAdapter : BaseAdapter<MenuEvent>() {

	var itemListener: MenuListener? = null

	init {
		// List order is display order. FEEDBACK and REVIEW exist in the enum but get no row here.
		items.addAll(
			listOf(
				MenuEvent(R.drawable.ic_tab, R.string.item_new_tab, MenuEvent.MenuItem2.NEW_TAB),
				MenuEvent(R.drawable.ic_share, R.string.item_share, MenuEvent.MenuItem2.SHARE),
				MenuEvent(
					R.drawable.ic_copy,
					R.string.item_copy_link,
					MenuEvent.MenuItem2.COPY_LINK
				),
				MenuEvent(
					R.drawable.ic_history,
					R.string.item_history,
					MenuEvent.MenuItem2.HISTORY
				),
				MenuEvent(
					R.drawable.ic_bookmark_add, R.string.item_add_bookmark,
					MenuEvent.MenuItem2.ADD_BOOKMARK
				),
				MenuEvent(
					R.drawable.ic_bookmarks, R.string.item_bookmarks,
					MenuEvent.MenuItem2.BOOKMARK
				),
				MenuEvent(
					R.drawable.ic_desktop, R.string.item_desktop_site,
					MenuEvent.MenuItem2.DESKTOP_SITE
				),
				MenuEvent(
					R.drawable.ic_friend,
					R.string.item_share_with_friend,
					MenuEvent.MenuItem2.SHARE_WITH_FRIEND
				),
				MenuEvent(R.drawable.ic_setting, R.string.item_setting, MenuEvent.MenuItem2.SETTING)
			)
		)
	}

	/**
	 * There is a single view type, so i is ignored and every row uses the checkbox layout.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
		return MenuItemViewHolder(
			CheckBoxRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
		)
	}

	inner class MenuItemViewHolder(private val binding: CheckBoxRowBinding2) :
		BaseViewHolder<MenuEvent>(binding.root) {
		override fun bind(i: Int, item: MenuEvent) {
			binding.apply {
				textView.setText(item.titleRes)
				imageView.setImageResource(item.iconRes)
				checkBox.setVisible(item.itemID == MenuEvent.MenuItem2.DESKTOP_SITE)
				// Only the desktop-site row can appear checked, and only while
				// AppSettings.isDesktopSite() returns true. The checkbox on every other row is
				// hidden and cleared, so a recycled view keeps no stale state.
				checkBox.isChecked =
					item.itemID == MenuEvent.MenuItem2.DESKTOP_SITE && AppSettings.isDesktopSite()
				// The position i captured at bind time is the one MenuItemClickListener later
				// passes to notifyItemChanged.
				itemView.setOnClickListener(MenuItemClickListener(this@PopupMenuAdapter, item, i))
			}
		}
	}
}
