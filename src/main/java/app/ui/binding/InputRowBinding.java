/*
 * Holds an input row under a ConstraintLayout root and exposes its views under two sets of names.
 * The constructor stores each given view in a generic field and again in an alias, so both names
 * refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatTextView actionLabel;

    @NonNull public final AppCompatImageView action;

    @NonNull public final View divider;

    @NonNull public final AppCompatEditText input;

    @NonNull public final TextView title;

    /** The recovery-email screen's names for the same views. */
    @NonNull public final AppCompatEditText edtEmail;

    @NonNull public final AppCompatImageView ivDeleteEmail;

    @NonNull public final TextView tvError;

    @NonNull public final View viewBarEdit;

    @NonNull public final AppCompatTextView tvPinShow;

    public InputRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText input, @NonNull AppCompatImageView leadingIcon,
            @NonNull AppCompatImageView action, @NonNull TextView title,
            @NonNull TextView secondaryText, @NonNull AppCompatTextView actionLabel,
            @NonNull View divider) {
        this.root = rootView;
        this.actionLabel = actionLabel;
        this.action = action;
        this.divider = divider;
        this.input = input;
        this.title = title;
        // The aliases are edtEmail for input, ivDeleteEmail for action, tvError for title,
        // viewBarEdit for divider and tvPinShow for actionLabel. Hiding or restyling a view
        // through one name changes what the other name shows.
        this.edtEmail = input;
        this.ivDeleteEmail = action;
        this.tvError = title;
        this.viewBarEdit = divider;
        this.tvPinShow = actionLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
