/*
 * An image view whose height is its measured width times ratio. ratio is read from the
 * SquareImageView styleable and defaults to 1, which gives a square.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorvetor.videodownloader.R

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    val RATIO_WIDTH_HEIGHT = 1f
    var ratio = RATIO_WIDTH_HEIGHT

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView, 0, 0)
        // Index 0 is the first attribute in the styleable. The typed array must be recycled after
        // the read, as the next line does.
        ratio = array.getFloat(0, RATIO_WIDTH_HEIGHT)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed through unchanged, and the height is forced EXACTLY. A width of
        // 300 px with ratio 0.5 gives a height of 150. A change to ratio takes effect at the next
        // measure.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.makeMeasureSpec((size * ratio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(
            widthMeasureSpec,
            modeHeight
        )
    }
}
