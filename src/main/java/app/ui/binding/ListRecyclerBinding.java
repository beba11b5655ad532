/*
 * Holds a ConstraintLayout root with an image view, a RecyclerView and a title TextView; the
 * constructor stores the views the caller passes, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * The TextView parameter is named textView but is stored in titleView, so keep that mapping
     * when adding parameters.
     */
    public ListRecyclerBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView
    ) {
        this.root = constraintLayout;
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
