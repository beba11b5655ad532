/*
 * Wraps a LinearLayoutCompat root and a TextView label in the ViewBinding contract. There is no
 * lookup method; callers supply views they already found, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final TextView label;

    public ListContainerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView list, @NonNull TextView label) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
