/*
 * Binds the fragment_language layout: a LinearLayoutCompat root with a FrameLayout, an image view
 * and a RecyclerView. inflate builds the tree and calls bind. bind casts the root and passes the
 * three ID lookups straight into the constructor in a single expression.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorvetor.videodownloader.R;

public final class RecyclerRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerRowBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = linearLayoutCompat;
        this.frameAds = frameLayout;
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root, with parent used only
        // for layout parameters; the attach below is done by hand.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerRowBinding bind(@NonNull View rootView) {
        // Constructor arguments are evaluated left to right, so the root cast runs first; a root
        // that is not a LinearLayoutCompat throws ClassCastException before any child lookup. The
        // three lookups follow in field order and go straight into the constructor.
        return new RecyclerRowBinding(
                (LinearLayoutCompat) rootView,
                ViewBindings.findChildViewById(rootView, R.id.frameAds),
                ViewBindings.findChildViewById(rootView, R.id.imageView),
                ViewBindings.findChildViewById(rootView, R.id.recyclerView));
    }
}
