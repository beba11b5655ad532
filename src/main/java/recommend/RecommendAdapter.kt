/*
 * Shows RecommendItemUI entries in a RecyclerView. onCreateViewHolder inflates
 * adapter_website_recommend and wraps its binding in RecommendViewHolder. bind fills the icon and
 * title, and sends taps on lnItem to the onItemClick callback inherited from BaseAdapter.
 */
package recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import com.dorvetor.videodownloader.R
import databinding.AdapterWebsiteRecommendBinding

class RecommendAdapter : BaseAdapter<RecommendItemUI>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_website_recommend, parent, false)
        val binding = AdapterWebsiteRecommendBinding.bind(view)
        return RecommendViewHolder(binding)
    }

    /**
     * The holder is an inner class so it can read the adapter's onItemClick. The callback is read
     * when the tap happens, and a null callback makes the tap do nothing.
     */
    inner class RecommendViewHolder(private val viewBinding: AdapterWebsiteRecommendBinding) :
        BaseViewHolder<RecommendItemUI>(viewBinding.root) {

        override fun bind(position: Int, item: RecommendItemUI) {
            viewBinding.ivWebsite.setImageResource(item.thumbnail)
            viewBinding.tvTitleWebsite.text = item.title

            viewBinding.lnItem.setOnClickListener(View.OnClickListener { onItemClick?.invoke(position, item) })
        }
    }
}
