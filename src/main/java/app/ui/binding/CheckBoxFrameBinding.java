/*
 * Pairs a FrameLayout root with the AppCompatCheckBox inside it; instances come only from the
 * public constructor, which stores views the caller has already found, and getRoot hands back the
 * frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    public CheckBoxFrameBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatCheckBox appCompatCheckBox
    ) {
        this.root = frameLayout;
        this.checkBox = appCompatCheckBox;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
