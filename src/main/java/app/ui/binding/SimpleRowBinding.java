/*
 * Binds a LinearLayoutCompat root with two image views and a title TextView. bind is this class's
 * only factory: it takes an inflated view and looks up each child by ID in field order. It throws
 * a NullPointerException with the resource name of the first absent child, or otherwise constructs
 * the binding with the root cast to LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class SimpleRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivIconWeb;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * The image views are assigned by position: the first goes to ivIconWeb, the second to
     * ivClose.
     */
    public SimpleRowBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull TextView textView
    ) {
        this.root = linearLayoutCompat;
        this.ivIconWeb = appCompatImageView;
        this.ivClose = appCompatImageView2;
        this.tvTitle = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static SimpleRowBinding bind(@NonNull View rootView) {
        // Checks follow field order; with ivClose and tvTitle both absent, only ivClose is
        // reported.
        AppCompatImageView ivIconWeb = ViewBindings.findChildViewById(rootView, R.id.ivIconWeb);
        if (ivIconWeb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIconWeb));
        }
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        }
        // The root cast comes last, after the three children are confirmed, so a root of the wrong
        // type throws ClassCastException only at this point.
        return new SimpleRowBinding((LinearLayoutCompat) rootView, ivIconWeb, ivClose, tvTitle);
    }
}
