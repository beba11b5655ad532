/*
 * Binds the card and list of popup_menu_more; inflate creates it with no parent, and bind finds
 * the list by id, throwing if it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The browser's "more" menu: one list of rows.
 */
public final class PopupMenuBinding2 implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RecyclerView rcvItem;

    public PopupMenuBinding2(
            @NonNull CardView rootView,
            @NonNull RecyclerView rcvItem
    ) {
        this.rootView = rootView;
        this.rcvItem = rcvItem;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from its XML layout_ attributes, and
        // nothing is attached; the caller places the returned root.
        return bind(inflater.inflate(R.layout.popup_menu_more, null, false));
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static PopupMenuBinding2 bind(@NonNull View rootView) {
        // The search covers views inside rootView, not the card itself.
        RecyclerView rcvItem = ViewBindings.findChildViewById(rootView, R.id.rcvItem);
        if (rcvItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvItem));
        }
        // The layout's root must be a CardView, or this cast throws.
        return new PopupMenuBinding2((CardView) rootView, rcvItem);
    }
}
