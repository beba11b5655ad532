/*
 * Sizes a FrameLayout from its measured width alone. PlayerActivity adds its GPU player view to
 * this container and removes it again.
 */
package com.dorvetor.videodownloader.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MovieWrapperView extends FrameLayout {
    public MovieWrapperView(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    // keeps a 16:9 aspect ratio based on the measured width
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so that getMeasuredWidth has a value, and the height it
        // computed is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int ww = getMeasuredWidth();
        // Dividing before multiplying truncates, so a width of 1080 gives 1080/16 = 67 and then
        // 67*9 = 603.
        int wh = ww / 16 * 9;
        setMeasuredDimension(ww, wh);
    }

    public MovieWrapperView(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieWrapperView(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
