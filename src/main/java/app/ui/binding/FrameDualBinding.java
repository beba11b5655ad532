/*
 * Wraps a FrameLayout root and one inner FrameLayout, content, in the ViewBinding contract. It
 * only stores the two views it is handed and returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameDualBinding implements ViewBinding {
    @NonNull public final FrameLayout root;

    @NonNull public final FrameLayout content;

    public FrameDualBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
        this.root = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
