/*
 * Draws an optional stroked border over the image, either a circle spanning the view's width or a
 * rectangle along its bounds. Construction styles the paint, setBorder chooses whether and which
 * shape appears, and onDraw paints it after the image on each redraw.
 */
package com.zenmeza.videomaker.view.editor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.dorvetor.videodownloader.R

class BorderIframe : ImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val path = Path()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.parseColor("#0B6328")
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = getContext().resources.getDimension(R.dimen.boder_image_height)
        // Property initializers run before this body, so new views start with CIRCLE, while
        // setBorder falls back to RECT when no type is given.
        borderType = BorderType.CIRCLE
    }

    private var borderPaint = Paint()
    private var hasBorder = false
    private var borderType = BorderType.RECT

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (hasBorder) {
            if (borderType == BorderType.CIRCLE) {
                borderPaint.strokeWidth =
                    getContext().resources.getDimension(R.dimen.boder_image_height)
                // The stroke is centred on the circle, so subtracting its width keeps it inside
                // horizontally: width 100 and stroke 4 give radius 48, with the outer edge at 50.
                canvas?.drawCircle(
                    width / 2f,
                    height / 2f,
                    (width.toFloat() - getContext().resources.getDimension(R.dimen.boder_image_height)) / 2f,
                    borderPaint
                )
            } else {
                borderPaint.strokeWidth =
                    getContext().resources.getDimension(R.dimen.boder_image_background)
                // Because the stroke is centred on the view's edges, only its inner half lies
                // within the view.
                canvas?.drawRect(
                    RectF(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat()
                    ), borderPaint
                )
            }
        }
    }

    /**
     * onDraw overwrites this paint's stroke width, and no redraw is requested here.
     */
    fun setBackgroundBorder(paint: Paint) {
        this.borderPaint = paint
    }

    fun setBorder(boolean: Boolean, type: BorderType = BorderType.RECT) {
        hasBorder = boolean
        borderType = type
        invalidate()
    }

    fun setPath(path: Path) {
        // The path is accepted but not used for drawing.
    }

    enum class BorderType {
        RECT,
        CIRCLE
    }
}
