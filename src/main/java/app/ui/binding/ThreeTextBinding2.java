/*
 * Holds a LinearLayoutCompat root with two image views and three TextViews; the constructor stores
 * each argument, and getRoot returns the root, so callers must find the views and pass them in
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivChecked;

    @NonNull
    public final AppCompatImageView ivThumbnail;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFilename;

    /**
     * Here ivChecked is an AppCompatImageView, whereas ProgressRowBinding's ivChecked is a
     * checkbox; the image arguments map by position, the first to ivChecked and the second to
     * ivThumbnail.
     */
    public ThreeTextBinding2(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull TextView tvDuration,
            @NonNull TextView tvFileSize,
            @NonNull TextView tvFilename
    ) {
        this.root = linearLayoutCompat;
        this.ivChecked = appCompatImageView;
        this.ivThumbnail = appCompatImageView2;
        this.tvDuration = tvDuration;
        this.tvFileSize = tvFileSize;
        this.tvFilename = tvFilename;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
