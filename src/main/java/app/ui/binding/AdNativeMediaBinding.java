/*
 * Inflates the ad media layout and wraps its FrameLayout root in the ViewBinding contract. The
 * layout has no child views to look up, so inflate only checks that inflation returned a root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.videodownloader.R;

public final class AdNativeMediaBinding implements ViewBinding {
    @NonNull public final FrameLayout root;

    public AdNativeMediaBinding(@NonNull FrameLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AdNativeMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The parent is passed with attachToRoot false, so the root's layout attributes resolve
        // against parent but the root is not added to it. The cast below throws ClassCastException
        // if the layout root is not a FrameLayout.
        View rootView = inflater.inflate(R.layout.adapter_ad_native_media, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdNativeMediaBinding((FrameLayout) rootView);
    }
}
