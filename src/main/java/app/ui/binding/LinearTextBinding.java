/*
 * Binds a LinearLayoutCompat that holds one TextView, label. bind finds that child by ID and
 * builds the binding, or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class LinearTextBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final TextView label;

    public LinearTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView label) {
        this.root = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // A missing label throws a NullPointerException whose message carries the full resource
        // name of R.id.label. The root must also be a LinearLayoutCompat or the cast below throws.
        TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
        }
        return new LinearTextBinding((LinearLayoutCompat) rootView, label);
    }
}
