/*
 * Shows LanguageItem rows from BaseAdapter's list, inflating item_language for each and filling
 * flag, name and check mark in bind. updateSelection moves the check from outside, while each
 * row's click goes to a LanguageClickAction given the adapter, the item and its position.
 */
package ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import com.dorvetor.videodownloader.R

/**
 * Language rows with a flag and a name; the row whose code matches the selection is checked, and
 * a tap selects it and calls onItemClick.
 */
class LanguageAdapter : BaseAdapter<LanguageItem>() {

    fun updateSelection(langCode: String) {
        // Sets selected only where the code matches and clears it everywhere else; null items are
        // skipped, and an empty code selects the item whose langCode is empty.
        items.forEach { it?.selected = it?.langCode == langCode }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))
    }

    inner class LanguageViewHolder(view: View) : BaseViewHolder<LanguageItem>(view) {
        private val ivFlag: ImageView = view.findViewById(R.id.ivFlag)
        private val tvLanguage: TextView = view.findViewById(R.id.tvLanguage)
        private val ivChecked: ImageView = view.findViewById(R.id.ivChecked)

        override fun bind(position: Int, item: LanguageItem) {
            ivFlag.setImageResource(item.langFlag)
            tvLanguage.text = item.langName
            // INVISIBLE rather than GONE keeps the check's space, so ticking a row does not shift
            // its layout.
            ivChecked.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            itemView.setOnClickListener(LanguageClickAction(this@LanguageAdapter, item, position))
        }
    }
}
