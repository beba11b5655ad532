/*
 * Binds the activity_base layout, which has a RelativeLayout root and one FrameLayout container.
 * inflate does the whole job: it inflates without a parent, looks up the container by id, and
 * throws a NullPointerException naming the id when the container is absent. There is no separate
 * bind step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class WebHistoryBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    public WebHistoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameContainer
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays unattached, so the caller must attach getRoot()
        // itself.
        View rootView = inflater.inflate(R.layout.activity_base, null, false);
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, R.id.frameContainer);
        if (frameContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.frameContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new WebHistoryBinding((RelativeLayout) rootView, frameContainer);
    }
}
