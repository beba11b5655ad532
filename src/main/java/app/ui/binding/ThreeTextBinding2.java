package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear root with two images and three text views. Every field is final and set only
 * here.
 */
public final class ThreeTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * Both image arguments and all three text arguments share types, so only their position keeps
     * each view on its own field.
     */
    public ThreeTextBinding2(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3
    ) {
        this.root = linearLayoutCompat;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
