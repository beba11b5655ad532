package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the card root and its two row layouts. The constructor only stores the views, so every
 * reference must already be non-null.
 */
public final class CardDualRowBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final LinearLayoutCompat firstRow;

    @NonNull public final LinearLayoutCompat secondRow;

    public CardDualRowBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat firstRow,
            @NonNull LinearLayoutCompat secondRow) {
        this.root = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
