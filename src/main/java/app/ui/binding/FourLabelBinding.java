package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds four labels under one constraint root. The constructor order is one, four, three, two.
 */
public final class FourLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView one;

    @NonNull public final TextView four;

    @NonNull public final TextView three;

    @NonNull public final TextView two;

    /**
     * All four parameters are TextView, so the parameter order is the only thing that decides
     * which view ends up in which field.
     */
    public FourLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView one,
            @NonNull TextView four, @NonNull TextView three, @NonNull TextView two) {
        this.root = rootView;
        this.one = one;
        this.four = four;
        this.three = three;
        this.two = two;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
