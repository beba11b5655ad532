package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card and exactly five row layouts. Adding a row means changing the field list, the
 * constructor and every caller that builds this binding.
 */
public final class CardMultiRowBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final LinearLayoutCompat row1;

    @NonNull public final LinearLayoutCompat row2;

    @NonNull public final LinearLayoutCompat row3;

    @NonNull public final LinearLayoutCompat row4;

    @NonNull public final LinearLayoutCompat row5;

    /**
     * Takes the rows in order, row1 to row5, and stores each in the field of the same number.
     */
    public CardMultiRowBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat row1,
            @NonNull LinearLayoutCompat row2, @NonNull LinearLayoutCompat row3,
            @NonNull LinearLayoutCompat row4, @NonNull LinearLayoutCompat row5) {
        this.root = rootView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
