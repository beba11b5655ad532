package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear root with four image views, a list and a text view. Fields never change after
 * construction.
 */
public final class PanelRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * The four image parameters have the same type; reordering them at the call site silently
     * swaps the fields they fill.
     */
    public PanelRecyclerBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView
    ) {
        this.root = linearLayoutCompat;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.imageView3 = appCompatImageView3;
        this.imageView4 = appCompatImageView4;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
