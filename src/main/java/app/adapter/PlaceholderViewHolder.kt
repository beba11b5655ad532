/*
 * Holder for placeholder rows; BaseAdapter returns before binding it, so bind stays empty.
 */
package app.adapter

import android.view.View

class PlaceholderViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {

    override fun bind(position: Int, item: T) {

    }
}
