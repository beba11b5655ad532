package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a row with a title, a subtitle and three icons.
 */
public final class ThreeIconRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final TextView title;

    @NonNull public final TextView subtitle;

    @NonNull public final AppCompatImageView icon1;

    @NonNull public final AppCompatImageView icon2;

    @NonNull public final AppCompatImageView icon3;

    /**
     * The icons come before the texts in the parameters but after them in the fields. icon1 to
     * icon3 keep the order they were passed in.
     */
    public ThreeIconRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
            @NonNull AppCompatImageView icon3, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
