/*
 * Lists search suggestions in two row layouts: NORMAL results use the compact item row, and every
 * other result uses the header row with copy, share and edit actions. Both rows fetch a favicon
 * when the result text matches the web URL pattern and show a search icon otherwise. Row taps and
 * action taps reach the hosting screen only through the onQueryClick and onResultClick callbacks;
 * while these are null, taps do nothing.
 */
package listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.browser.ui.SearchResult
import databinding.AdapterSearchHeaderItemBinding
import databinding.AdapterSearchItemBinding
import app.download.ImageLoader
import com.dorvetor.videodownloader.R

class SearchAdapter : BaseAdapter<SearchResult>() {

    /**
     * Receives a result's text for editing the query; called from the header's edit icon and from
     * the item's apply button.
     */
    var onQueryClick: ((query: String) -> Unit)? = null

    /**
     * Receives a result's text to open it; called when either row type is tapped.
     */
    var onResultClick: ((query: String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Only NORMAL maps to typeData; any other type, or a null entry, gets the header layout.
        if (item?.type == SearchResult.ResultType.NORMAL) {
            return typeData
        }
        return typeHeader
    }

    inner class SearchHeaderViewHolder(val binding: AdapterSearchHeaderItemBinding) :
        BaseViewHolder<SearchResult>(binding.root) {
        /**
         * Listeners are reassigned on every bind so that a recycled header acts on its current
         * item.
         */
        override fun bind(position: Int, item: SearchResult) {
            binding.root.setOnClickListener(OpenResultClickListener(this@SearchAdapter, item))
            binding.ivCopy.setOnClickListener(CopyClickListener(binding, item))
            binding.ivShare.setOnClickListener(ShareClickListener(binding, item))
            binding.tvResult.text = item.result
            binding.ivEdit.setOnClickListener(QueryClickListener(this@SearchAdapter, item))

            // A result that is not a URL, such as plain search words, gets the search icon instead
            // of a favicon request.
            if (android.util.Patterns.WEB_URL.matcher(item.result).matches()) {
                ImageLoader.loadImage(
                    itemView.context,
                    binding.ivIconWeb,
                    "https://www.google.com/s2/favicons?sz=64&domain_url=${item.result}",
                    R.drawable.ic_earth,
                    HeaderFaviconCallback(binding),
                    true,
                    R.drawable.ic_earth,
                    null,
                    null,
                    null,
                    false
                )
            } else {
                binding.ivIconWeb.setImageResource(R.drawable.ic_search)
            }
        }
    }

    inner class SearchItemViewHolder(val binding: AdapterSearchItemBinding) :
        BaseViewHolder<SearchResult>(binding.root) {
        override fun bind(position: Int, item: SearchResult) {
            if (android.util.Patterns.WEB_URL.matcher(item.result).matches()) {
                ImageLoader.loadImage(
                    itemView.context,
                    binding.ivIconWeb,
                    "https://www.google.com/s2/favicons?sz=64&domain_url=${item.result}",
                    R.drawable.ic_earth_theme,
                    ItemFaviconCallback(this),
                    true,
                    R.drawable.ic_earth_theme,
                    null,
                    null,
                    null,
                    false
                )
            } else {
                binding.ivIconWeb.setImageResource(R.drawable.ic_search_theme)
            }
            binding.tvResult.text = item.result
            binding.ivApplyQuery.setOnClickListener(ApplyQueryClickListener(this@SearchAdapter, item))
            binding.root.setOnClickListener(ItemClickListener(this@SearchAdapter, item))
        }

    }

    /**
     * Any viewType other than typeHeader builds an item row, which matches the two values
     * getItemViewType returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == typeHeader) {
            val binding = AdapterSearchHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SearchHeaderViewHolder(binding)
        } else {
            val binding = AdapterSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SearchItemViewHolder(binding)
        }
    }
}
