/*
 * Draws a seek bar as a track path, a progress line and a round thumb with an optional translucent
 * halo, and reports touch drags through OnSeekChangeListener. Progress and thumb position are
 * separate values: the progress setter and onSizeChanged derive the thumb's x from progress, while
 * touch handling puts the thumb at the finger's x and derives progress by its own formula.
 * mTouchAction makes the progress setter ignore outside updates between ACTION_DOWN and ACTION_UP
 * or ACTION_CANCEL. Colors, sizes, padding and initial values come from XML attributes when
 * present.
 */
package com.dorvetor.videodownloader.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.concurrent.e
import app.concurrent.dpToPx

class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var bgPaint: Paint
    private var progressPaint: Paint

    private var backgroundPath = Path()
    private var progressPath = Path()
    private var leftThumbPos = 0f

    private var centerY = 0f
    /**
     * These are the states held in mTouchAction, and the progress setter only acts in TOUCH_NONE.
     */
    val TOUCH_DRAG = 1
    val TOUCH_NONE = 2
    var mTouchAction = TOUCH_NONE

    /**
     * Thumb diameter in pixels. It also insets both ends of the track and sets the thumb's
     * vertical centering.
     */
    private var thumbSize = dpToPx(context, 20f)
    /**
     * This is not the track stroke: onDraw adds it to the thumb radius to size the halo ring
     * around the thumb.
     */
    private var strokeWidth = dpToPx(context, 1f)

    //region halo config
    private var haloPaint: Paint
    private var showHalo = true
    private var haloColor = Color.parseColor("#f991c1")
    private var thumbColor = Color.WHITE

    /**
     * Halo opacity as a percentage; onDraw maps 50 to an alpha of 127 out of 255.
     */
    var haloAlpha = 50f

    /**
     * Horizontal inset in pixels at both track ends. It stays 50 when the view is created without
     * attributes, but the XML default is 0.
     */
    var padding = 50

    // Backing values, written directly during init and touch handling without going through the setters
    private var currentMaxProgress: Long = 100
    private var currentProgress: Long = DEFAULT_VALUE.toLong()

    /**
     * Changing the maximum only redraws; the thumb keeps its pixel position until the next
     * progress set or size change.
     */
    var maxProgress: Long
        get() = currentMaxProgress
        set(value) {
            currentMaxProgress = value
            invalidate()
        }

    var progress: Long
        get() = currentProgress
        set(value) {
            if (mTouchAction == TOUCH_NONE) {
                // The value is capped at the maximum only, so a negative value is kept.
                currentProgress = if (value > maxProgress) {
                    maxProgress
                } else {
                    value
                }
                // Example: width 400, padding 0 and thumbSize 40 give maxLeftThumb 380, so
                // progress 50 of 100 puts the thumb at 190.
                leftThumbPos = currentProgress / maxProgress.toFloat() * maxLeftThumb + minLeftThumb
                invalidate()
            }
        }

    init {
        haloPaint = Paint().apply {
            color = Color.YELLOW
            strokeWidth = 20f
            style = Paint.Style.STROKE
        }

        bgPaint = Paint()
        bgPaint.apply {
            color = Color.GRAY
            strokeWidth = 20f
            style = Paint.Style.STROKE
        }

        progressPaint = Paint()
        progressPaint.apply {
            color = Color.YELLOW
            strokeWidth = 20f
            style = Paint.Style.STROKE
        }

        // Without attributes, the paints keep the colors and 20 px strokes set above, and the
        // sizes keep their dp defaults.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, com.dorvetor.videodownloader.R.styleable.CustomSeekBar, defStyleAttr, 0)

            bgPaint.color = typedArray.getColor(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_backgroundSeekColor,
                Color.GRAY
            )
            progressPaint.color = typedArray.getColor(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_progressSeekColor,
                Color.RED
            )
            thumbSize = typedArray.getDimension(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_seekThumbSize,
                thumbSize
            )
            strokeWidth =
                typedArray.getDimension(
                    com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_strokeWidth,
                    strokeWidth
                )

            showHalo = typedArray.getBoolean(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_showHalo,
                true
            )

            haloColor = typedArray.getColor(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_haloColor,
                haloColor
            )
            thumbColor = typedArray.getColor(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_neb_thumbColor,
                Color.WHITE
            )

            val progressHeight = typedArray.getDimensionPixelSize(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_progressSize,
                10
            )
            padding = typedArray.getDimensionPixelSize(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_space,
                0
            )

            val bgHeight = typedArray.getDimensionPixelSize(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_backgroundSize,
                10
            )

            // The track and progress line thicknesses come from backgroundSize and progressSize,
            // each defaulting to 10 px, and replace the 20 px set above.
            bgPaint!!.strokeWidth = bgHeight.toFloat()
            progressPaint!!.strokeWidth = progressHeight.toFloat()

            currentMaxProgress = typedArray.getInt(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_maxProgress,
                100
            ).toLong()

            currentProgress = typedArray.getInt(
                com.dorvetor.videodownloader.R.styleable.CustomSeekBar_currentProgress,
                DEFAULT_VALUE
            ).toLong()

            // An initial progress above the maximum is replaced by 0 rather than capped.
            if (currentProgress > currentMaxProgress) {
                currentProgress = DEFAULT_VALUE.toLong()
            }
            typedArray.recycle()

            // Redraws after every layout pass of the view tree, and is registered only for views
            // created with attributes.
            viewTreeObserver.addOnGlobalLayoutListener { invalidate() }
        }
    }

    /**
     * Right limit for the thumb position, reduced by half a thumb and the padding; for example
     * width 400, padding 20 and thumb 40 give 360.
     */
    private val maxLeftThumb get() = (width - thumbSize / 2f - padding)

    private val minLeftThumb get() = (0f + padding)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Read once per frame, since both getters depend on the current width.
        val minLeftThumb = minLeftThumb
        val maxLeftThumb = maxLeftThumb
        canvas.apply {
            save()
            drawPath(backgroundPath, bgPaint)
            restore()
        }
        progressPath.apply {
            reset()
            // The progress line starts where the background track starts, at the vertical middle.
            moveTo(padding + thumbSize / 2f, height / 2f)
            // The line runs a third of a thumb past the thumb position and is capped at
            // maxLeftThumb, so it cannot pass the thumb's right limit.
            var leftProgress = leftThumbPos + thumbSize / 3
            if (leftProgress > maxLeftThumb) {
                leftProgress = maxLeftThumb
            }
            "leftProgress $leftProgress".e()
            lineTo(leftProgress, height / 2f)
        }

        canvas.apply {
            save()
            drawPath(progressPath, progressPaint)
            restore()
        }

        // Here leftThumbPos is treated as the thumb's center: the left edge is half a thumb before
        // it, clamped to the padding and maxLeftThumb, and the circle is drawn around that edge
        // plus half a thumb.
        var leftThumb = Math.max(leftThumbPos - thumbSize / 2, minLeftThumb)
        leftThumb = Math.min(leftThumb, maxLeftThumb)
        //draw halo
        val haloColor = haloColor
        val haloPaintLocal = haloPaint
        val showHalo = showHalo
        if (showHalo) {
            // centerY is the thumb's top, so adding half a thumb gives the view's vertical middle.
            val thumbYPos = centerY + thumbSize / 2
            val haloStrokeSize = strokeWidth
            val thumbRadius = thumbSize / 2 + haloStrokeSize

            //setup halo paint
            haloPaintLocal.color = haloColor
            haloPaintLocal.style = Paint.Style.FILL
            haloPaintLocal.isAntiAlias = true
            haloPaintLocal.strokeWidth = haloStrokeSize
            haloPaintLocal.alpha = (this.haloAlpha / 100 * 255).toInt()
            canvas.drawCircle(leftThumb + thumbSize / 2, thumbYPos, thumbRadius, haloPaintLocal)
        }

        //draw main thumb
        val thumbYPos = centerY + thumbSize / 2
        val thumbRadius = thumbSize / 2
        // The halo paint is reused for the thumb; setColor also replaces the alpha that the halo
        // set.
        haloPaintLocal.color = thumbColor
        haloPaintLocal.style = Paint.Style.FILL
        haloPaintLocal.isAntiAlias = true
        haloPaintLocal.strokeWidth = 0f
        canvas.drawCircle(leftThumb + thumbSize / 2, thumbYPos, thumbRadius, haloPaintLocal)
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This places the thumb with the same track mapping used by the progress setter.
        leftThumbPos = currentProgress / maxProgress.toFloat() * maxLeftThumb + minLeftThumb
        // Despite its name, this holds the full height. The track is drawn at half of it, and
        // centerY places the thumb's middle there.
        val halfHeight = h.toFloat()
        centerY = (halfHeight - thumbSize) / 2f
        backgroundPath.apply {
            reset()
            moveTo(padding + thumbSize / 2f, halfHeight / 2f)
            // The track spans from half a thumb inside each padded edge; for example w 400,
            // padding 0 and thumb 40 give 20 to 380.
            lineTo(w - padding - thumbSize / 2f, halfHeight / 2f)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch progress uses its own mapping: x minus thumbSize/1.3, divided by maxLeftThumb
        // minus thumbSize, clamped to 0..1. Example: width 400, padding 0, thumb 40 and x 200 give
        // 169.2 / 340 ≈ 0.498, so progress is 49 of 100.
        val widthValue = (event.x - thumbSize / 1.3f)
        val percentProgress =
            Math.max(0f, Math.max(0f, widthValue) / (maxLeftThumb - thumbSize))
        val percent = Math.min(1f, percentProgress)

        // The thumb follows the raw finger x, clamped to the track limits, so its drawn spot and
        // the reported progress need not match exactly.
        var currentLeftPosition = event.x
        val maxLeftPosition = maxLeftThumb
        val minLeftPosition = minLeftThumb

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Entering the drag state blocks the progress setter until the gesture ends.
                mTouchAction = TOUCH_DRAG
                if (currentLeftPosition > maxLeftPosition) {
                    currentLeftPosition = maxLeftPosition
                }
                leftThumbPos = currentLeftPosition
                if (currentLeftPosition < minLeftPosition) {
                    currentLeftPosition = minLeftPosition
                }
                leftThumbPos = currentLeftPosition
                invalidate()

                val progressValue = percent * maxProgress
                // Written to the backing field because the setter is blocked while dragging and
                // would also recompute leftThumbPos from progress.
                currentProgress = progressValue.toLong()

                // For a down event, listeners receive onStartTracking and then onProgressChanged.
                seekListener?.onStartTracking(this)
                seekListener?.onProgressChanged(
                    this,
                    progress
                )
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored unless a down event on this view started the drag.
                if (mTouchAction == TOUCH_DRAG) {
                    val progressValue = percent * maxProgress

                    currentProgress = progressValue.toLong()
                    if (currentLeftPosition > maxLeftPosition) {
                        currentLeftPosition = maxLeftPosition
                    }
                    leftThumbPos = currentLeftPosition
                    if (currentLeftPosition < minLeftPosition) {
                        currentLeftPosition = minLeftPosition
                    }
                    leftThumbPos = currentLeftPosition
                    "-----------".e()

                    seekListener?.onProgressChanged(
                        this,
                        progress
                    )
                    invalidate()
                }

            }
            // ACTION_CANCEL ends the drag like ACTION_UP, so mTouchAction returns to TOUCH_NONE.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The final progress comes from the release position, but the thumb is neither
                // moved nor redrawn for this event.
                val progressValue = percent * maxProgress
                currentProgress = progressValue.toLong()

                seekListener?.onStopTracking(
                    this,
                    this.progress
                )

                // Reset after onStopTracking, so a progress value the listener sets inside that
                // callback is still ignored.
                mTouchAction = TOUCH_NONE
            }
        }

        // Consumes every event so this view receives the rest of the gesture.
        return true
    }

    fun setProgress(value: Int) {
        progress = value.toLong()
    }

    fun setSeekBGColor(color: Int) {
        bgPaint!!.color = color
        invalidate()
    }


    fun setSeekProgressColor(color: Int) {
        progressPaint!!.color = color
        invalidate()
    }


    /**
     * Sets the track and the progress line to the same thickness.
     */
    fun setSizeRangeProgress(size: Int) {
        progressPaint!!.strokeWidth = size.toFloat()
        bgPaint!!.strokeWidth = size.toFloat()
        invalidate()
    }


    /**
     * The track path and centerY are rebuilt only in onSizeChanged, so they keep the previous
     * thumb size until the view is resized.
     */
    fun setSizeThumb(size: Float) {
        thumbSize = size
        invalidate()
    }

    private var seekListener: OnSeekChangeListener? = null

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        seekListener = listener
    }

    interface OnSeekChangeListener {
        fun onStartTracking(seekBarCustomView: CustomSeekBar)
        fun onStopTracking(seekBarCustomView: CustomSeekBar, progress: Long)
        fun onProgressChanged(seekBarCustomView: CustomSeekBar, progress: Long)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Empty defaults let a listener override only the callbacks it needs; onStartTracking is final
     * and cannot be overridden.
     */
    abstract class SeekChangeAdapter : OnSeekChangeListener {
        final override fun onStartTracking(seekBarCustomView: CustomSeekBar) {
        }

        override fun onStopTracking(seekBarCustomView: CustomSeekBar, progress: Long) {
        }

        override fun onProgressChanged(seekBarCustomView: CustomSeekBar, progress: Long) {

        }
    }
}
