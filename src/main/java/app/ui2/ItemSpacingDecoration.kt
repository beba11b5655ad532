/*
 * Sets grid spacing for each item from its column and skips the first leadingCount adapter
 * positions. Those positions get zero offsets, as does any view whose adjusted index is negative.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val leadingCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) - leadingCount // item position
        if (position >= 0) {
            val column = position % spanCount // item column

            if (includeEdge) {
                // With includeEdge, spanCount 3 and spacing 30, the columns get left/right offsets
                // of 30/10, 20/20 and 10/30, so the outer edges and each inner gap all come to 30.
                outRect.left =
                    spacing - column * spacing / spanCount
                outRect.right =
                    (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // Without edges, the same grid gives 0/20, 10/10 and 20/0: inner gaps of 30 and no
                // outer margin, and only rows after the first get a top gap.
                outRect.left =
                    column * spacing / spanCount
                outRect.right =
                    spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
