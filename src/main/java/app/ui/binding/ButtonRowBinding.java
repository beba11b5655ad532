/*
 * Wraps a LinearLayoutCompat row in the ViewBinding contract and exposes it as root and through
 * getRoot. There is no inflate or bind method, so callers construct it from views they already
 * hold.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    public ButtonRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat first, @NonNull LinearLayoutCompat second,
            @NonNull LinearLayoutCompat third) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
