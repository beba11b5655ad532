/*
 * Sizes a view to the system status bar height, read from the platform dimen resource whenever
 * window insets are applied. The width comes from the parent's measure spec, and the insets are
 * returned consumed.
 */
package com.dorvetor.videodownloader.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

class BaseStatusBar @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    private var statusBarHeight = 0

    init {
        systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun getStatusBarHeight(): Int {
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform has no such dimen, which gives a zero-height bar.
        return when {
            resourceId > 0 -> {
                resources.getDimensionPixelSize(resourceId)
            }
            else -> 0
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        statusBarHeight = getStatusBarHeight()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) WindowInsets.CONSUMED else insets.consumeSystemWindowInsets()
    }

    /**
     * statusBarHeight stays 0 until onApplyWindowInsets runs, so a measure pass before insets
     * arrive yields zero height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode =  MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(widthMode, statusBarHeight)
    }
}
