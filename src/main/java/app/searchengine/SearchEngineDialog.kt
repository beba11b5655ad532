/*
 * Builds an alert dialog around a list of radio rows, one per SearchEngineItem the caller passes
 * to adapter.setData. Tapping a row moves the check to it by changing the items' isSelected flags.
 * The OK view's listener is given this dialog and the code 1. Callers fill the adapter and set
 * onEngineSelected before show.
 */
package app.searchengine

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.browser.ClickActionListener
import com.dorvetor.videodownloader.R

/**
 * Lists the search engines with the saved one checked; OK reports the checked engine through
 * onEngineSelected and saves it.
 */
class SearchEngineDialog(context: Context) : AlertDialog(context) {
    val adapter = SearchEngineAdapter()
    var onEngineSelected: ((SearchEngineItem) -> Unit)? = null

    init {
        // Inflated without a parent because the dialog has no view group to offer yet; setView
        // below makes it the dialog's content.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_search_engine, null, false)
        val rcvSearchEngine = view.findViewById<RecyclerView>(R.id.rcvSearchEngine)
        rcvSearchEngine.layoutManager = LinearLayoutManager(context)
        rcvSearchEngine.adapter = adapter
        view.findViewById<View>(R.id.tvOk).setOnClickListener(ClickActionListener(this, 1))
        setView(view)
        setCancelable(true)
    }

    class SearchEngineAdapter : BaseAdapter<SearchEngineItem>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_engine, parent, false)
            // The item layout's root must itself be a radio button, or this cast throws.
            return EngineViewHolder(view as AppCompatRadioButton)
        }

        inner class EngineViewHolder(private val radio: AppCompatRadioButton) : BaseViewHolder<SearchEngineItem>(radio) {

            @SuppressLint("NotifyDataSetChanged")
            override fun bind(position: Int, item: SearchEngineItem) {
                radio.text = item.type.nameEngine
                radio.isChecked = item.isSelected
                // Only one engine is checked at a time.
                radio.setOnClickListener {
                    // SearchEngineItem has no equals of its own, so this compares identity and
                    // only the tapped item keeps isSelected true; notifyDataSetChanged rebinds
                    // every row so each radio shows its flag.
                    items.forEach { it?.isSelected = it == item }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
