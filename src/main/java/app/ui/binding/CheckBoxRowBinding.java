package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a row with a checkbox, two icons and two text views. Every argument is stored.
 */
public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final AppCompatCheckBox checkBox;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatImageView trailingIcon;

    @NonNull public final TextView subtitle;

    @NonNull public final TextView title;

    /**
     * The icon and trailingIcon parameters share a type, so swapping them at a call site compiles
     * but binds the wrong views.
     */
    public CheckBoxRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView trailingIcon,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.icon = icon;
        this.trailingIcon = trailingIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
