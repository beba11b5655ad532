package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card and its source input field. The two text views are accepted but not stored.
 */
public final class EditTextCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final AppCompatEditText etSource;

    /**
     * Only rootView and etSource are kept; firstText and secondText are left unused.
     */
    public EditTextCardBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etSource,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = rootView;
        this.etSource = etSource;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
