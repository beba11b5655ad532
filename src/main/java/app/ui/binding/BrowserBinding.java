package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.videodownloader.ui.tab.CustomConstrainLayout;
import com.dorvetor.videodownloader.widget.ExtendedEditText;

/**
 * Holds the browser screen's views: a constraint root, a custom layout, an inner constraint
 * layout, a text input, six frames, six images, a linear layout, a progress bar, two lists, two
 * text views and a divider. All are final after construction.
 */
public final class BrowserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomConstrainLayout customLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ExtendedEditText urlInput;

    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final FrameLayout frame3;

    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    @NonNull
    public final FrameLayout frame5;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView1;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final View divider;

    /**
     * Twenty-three positional arguments. Frames, images, lists and the two constraint layouts each
     * repeat a type, so a misordered call compiles and wires the wrong view. The frames do not run
     * in one block: frame5 and frame6 come after the six images, split by the linear layout.
     */
    public BrowserBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CustomConstrainLayout customConstrainLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ExtendedEditText extendedEditText,
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull FrameLayout frameLayout3,
            @NonNull FrameLayout frameLayout4,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5,
            @NonNull AppCompatImageView appCompatImageView6,
            @NonNull FrameLayout frameLayout5,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull FrameLayout frameLayout6,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView1,
            @NonNull RecyclerView recyclerView2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull TextView textView2,
            @NonNull View divider
    ) {
        this.root = constraintLayout;
        this.customLayout = customConstrainLayout;
        this.constraintLayout = constraintLayout2;
        this.urlInput = extendedEditText;
        this.frame1 = frameLayout;
        this.frame2 = frameLayout2;
        this.frame3 = frameLayout3;
        this.frame4 = frameLayout4;
        this.imageView1 = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.imageView3 = appCompatImageView3;
        this.imageView4 = appCompatImageView4;
        this.imageView5 = appCompatImageView5;
        this.imageView6 = appCompatImageView6;
        this.frame5 = frameLayout5;
        this.linearLayout = linearLayoutCompat;
        this.frame6 = frameLayout6;
        this.progressBar = progressBar;
        this.recyclerView1 = recyclerView1;
        this.recyclerView2 = recyclerView2;
        this.textView1 = appCompatTextView;
        this.textView2 = textView2;
        this.divider = divider;
    }

    /**
     * Returns the first constraint layout argument, not the constraintLayout field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
