/*
 * Holds a LinearLayoutCompat row with an ImageView icon and a TextView label. Nothing here looks
 * views up; callers construct it with views they found, and getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final ImageView icon;

    @NonNull public final TextView label;

    public ImageTextRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
