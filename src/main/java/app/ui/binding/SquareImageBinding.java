package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.videodownloader.widget.SquareImageView;

/**
 * Holds a frame root with three plain image views and one square image view. All references are
 * final after construction.
 */
public final class SquareImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final SquareImageView squareImage;

    @NonNull
    public final AppCompatImageView overlayImage;

    /**
     * The three AppCompatImageView parameters share a type, so their order alone decides which
     * field each lands in.
     */
    public SquareImageBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull SquareImageView squareImageView,
            @NonNull AppCompatImageView appCompatImageView3
    ) {
        this.root = frameLayout;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.squareImage = squareImageView;
        this.overlayImage = appCompatImageView3;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
