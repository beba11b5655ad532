/*
 * Holds typed references to a header layout's ConstraintLayout root and its four children: one
 * AppCompatImageView and three TextViews. It has only a constructor and getRoot, so whoever builds
 * it must find the views and pass them in the constructor's order; no lookup or null check happens
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView ivGotIt;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvFeedback;

    public HeaderItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull TextView ivGotIt,
            @NonNull TextView tvContent1,
            @NonNull TextView tvFeedback
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivGotIt = ivGotIt;
        this.tvContent1 = tvContent1;
        this.tvFeedback = tvFeedback;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
