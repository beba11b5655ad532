/*
 * Groups the views of an input row (an edit field, an action icon, a title and a divider) under a
 * ConstraintLayout root. It has no lookup method, so callers pass views they already found. The
 * constructor assigns by name rather than position, because its parameter order differs from the
 * field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditInputBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatImageView action;

    @NonNull public final View divider;

    @NonNull public final AppCompatEditText input;

    @NonNull public final TextView title;

    public EditInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText input, @NonNull AppCompatImageView leadingIcon,
            @NonNull AppCompatImageView action, @NonNull TextView title,
            @NonNull TextView secondaryText, @NonNull View divider) {
        this.root = rootView;
        this.action = action;
        this.divider = divider;
        this.input = input;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
