/*
 * Binds a CardView that holds two LinearLayoutCompat rows. bind looks up each row by ID under the
 * given root and throws on the first one that is missing. Otherwise it builds the binding, and the
 * constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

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

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static CardDualRowBinding bind(@NonNull View rootView) {
        // firstRow is searched first, so if both rows are missing the exception names firstRow.
        // getResourceName turns the integer ID into its package:type/name form for the message.
        LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, R.id.firstRow);
        if (firstRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstRow));
        }
        LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, R.id.secondRow);
        if (secondRow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondRow));
        }
        // The cast assumes the layout root is a CardView. Any other root type throws
        // ClassCastException here, after both rows were found.
        return new CardDualRowBinding((CardView) rootView, firstRow, secondRow);
    }
}
