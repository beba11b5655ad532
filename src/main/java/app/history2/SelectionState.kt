/*
 * This adapter shows history rows and also holds the SINGLE/MULTI selection mode. Each bind fills
 * a row from a LinkItem and shows a check icon only for items selected in MULTI mode. It also
 * attaches fresh click, long-click and more-icon listeners. Mode changes go through
 * applySelectionMode, which rebinds every row and notifies modeListener. Selection changes reach
 * selectionListener through the click listener.
 */
package app.history2

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.download.ImageLoader
import app.model.LinkItem
import app.ui.binding.ThreeIconRowBinding
import app.concurrent.setVisible
import app.ui2.SelectionMode
import com.dorvetor.videodownloader.R

class SelectionState : BaseAdapter<LinkItem>() {

	var selectionMode = SelectionMode.SINGLE

	var selectionListener: ((List<LinkItem?>) -> Unit)? = null

	var modeListener: ((SelectionMode) -> Unit)? = null

	/**
	 * This is recomputed as a new list on every read, with null entries dropped.
	 */
	val selectedItems: ArrayList<LinkItem?>
		get() = items.filterNotNull().filterTo(ArrayList()) { it.selected }

	fun applySelectionMode(selectedMode: SelectionMode) {
		this.selectionMode = selectedMode
		when (selectedMode) {
			// Leaving MULTI clears every flag. Entering MULTI keeps the flags, so the item marked
			// by a long press stays selected.
			SelectionMode.SINGLE -> this.items.forEach { it?.selected = false }
			else -> {}
		}
		// Every row's check and more icons depend on the mode, so all rows are rebound.
		notifyDataSetChanged()
		modeListener?.invoke(selectedMode)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ThreeIconRowBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return HistoryViewHolder(binding)
	}

	inner class HistoryViewHolder(
		private val mViewBinding: ThreeIconRowBinding
	) : BaseViewHolder<LinkItem>(mViewBinding.root) {

		override fun bind(position: Int, item: LinkItem) {
			mViewBinding.tvHost.text = item.link
			mViewBinding.tvWebTitle.text = item.title
			val isMulti = selectionMode == SelectionMode.MULTI
			// Flags still set outside MULTI never show a check.
			val isSelected = isMulti && item.selected
			mViewBinding.ivCheck.setVisible(isSelected)
			mViewBinding.ivIconWeb.setVisible(!isSelected)
			// INVISIBLE rather than GONE keeps the icon's space in the layout in both modes.
			mViewBinding.ivMore.visibility = if (isMulti) View.INVISIBLE else View.VISIBLE
			mViewBinding.ivMore.setOnClickListener(
				HistoryMoreClickListener(
					adapter = this@SelectionState,
					binding = mViewBinding,
					position = position,
					data = item
				)
			)

			// Only links matching the platform's web URL pattern request a favicon; all other
			// links get the default internet icon.
			if (Patterns.WEB_URL.matcher(item.link).matches()) {
				ImageLoader.loadImage(
					itemView.context,
					mViewBinding.ivIconWeb,
					"https://www.google.com/s2/favicons?sz=64&domain_url=" + item.link,
					R.drawable.ic_internet,
					onLoaded = { success, _ ->
						// Favicons of 20px or less fall back to the default icon
						if (success !== null && success.width > 20 && success.height > 20) {
							mViewBinding.ivIconWeb.setImageBitmap(success)
						} else {
							mViewBinding.ivIconWeb.setImageResource(R.drawable.ic_internet)
						}
					},
					true,
					R.drawable.ic_internet
				)
			} else {
				mViewBinding.ivIconWeb.setImageResource(R.drawable.ic_internet)
			}

			// The listeners are rebuilt on each bind so that they capture this bind's position and
			// item.
			mViewBinding.root.setOnClickListener(
				HistoryItemClickListener(
					adapter = this@SelectionState,
					data = item,
					position = position
				)
			)
			mViewBinding.root.setOnLongClickListener(
				HistoryItemLongClickListener(
					adapter = this@SelectionState,
					data = item
				)
			)
		}
	}
}
