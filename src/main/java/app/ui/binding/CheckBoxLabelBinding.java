package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a checkbox with four text views under a constraint root.
 */
public final class CheckBoxLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatCheckBox checkBox;

    @NonNull public final TextView detail;

    @NonNull public final TextView message;

    @NonNull public final TextView one;

    @NonNull public final TextView title;

    /**
     * The four TextView parameters share a type, so the argument order alone decides which field
     * each view lands in.
     */
    public CheckBoxLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox, @NonNull TextView detail,
            @NonNull TextView message, @NonNull TextView one, @NonNull TextView title) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.detail = detail;
        this.message = message;
        this.one = one;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
