/*
 * Base holder type that BaseAdapter casts each holder to and calls bind on with non-null items.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int, item: T)
}
