package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear root with a frame, an image and a list. Fields are final and set only by the
 * constructor.
 */
public final class RecyclerRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each parameter type is distinct, so the compiler catches misordered arguments.
     */
    public RecyclerRowBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = linearLayoutCompat;
        this.frameLayout = frameLayout;
        this.imageView = appCompatImageView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
