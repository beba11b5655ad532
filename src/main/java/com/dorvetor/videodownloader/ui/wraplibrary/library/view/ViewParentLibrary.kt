/*
 * A compound view that inflates a layout with audio, video and image rows and sends a click on
 * each row to the matching method of an optional listener.
 */
package com.dorvetor.videodownloader.ui.wraplibrary.library.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.concurrent.setOnClick
import app.ui.binding.ViewParentLibraryBinding
import com.dorvetor.videodownloader.R

class ViewParentLibrary : LinearLayoutCompat {
    var mViewBinding: ViewParentLibraryBinding

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // inflate
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_parent_library, this, false)

        // The layout is inflated without being attached, added as the only child, and the binding
        // is made from that child.
        addView(view)
        mViewBinding = ViewParentLibraryBinding.bind(view)
        mViewBinding.run {
            // The listener is read at click time, so one set after construction still gets clicks;
            // while it is null, clicks do nothing.
            setOnClick(lnAudio) { onItemClickOpenLibrary?.onClickOpenLibraryAudio() }
            setOnClick(lnVideo) { onItemClickOpenLibrary?.onClickOpenLibraryVideo() }
            setOnClick(lnImage) { onItemClickOpenLibrary?.onClickOpenLibraryImage() }
        }
    }

    /**
     * The shorter constructors pass defStyle 0 and null attrs to the three-argument constructor,
     * so they all run the same setup.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    //====================================================================================================================
    // Setter/Getter

    var onItemClickOpenLibrary: OnItemClickListener? = null

    //====================================================================================================================
    // Another Class

    interface OnItemClickListener {
        fun onClickOpenLibraryImage()

        fun onClickOpenLibraryVideo()

        fun onClickOpenLibraryAudio()
    }

    //====================================================================================================================
}
