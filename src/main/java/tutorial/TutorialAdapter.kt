/*
 * Adapts a list of resource ids to image-pair rows, setting each id on the row's secondImage;
 * every position uses the same view holder, whatever the viewType.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.adapter.BaseViewHolder
import app.ui.binding.ImagePairBinding

class TutorialAdapter : BaseAdapter<Any?>() {
    class TutorialViewHolder(private val viewBinding: ImagePairBinding) : BaseViewHolder<Any?>(viewBinding.root) {
        override fun bind(adapterPosition: Int, data: Any?) {
            // Each item must be a Number; a null or non-Number item throws at this cast.
            viewBinding.secondImage.setImageResource((data as Number).toInt())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TutorialViewHolder(
            ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
