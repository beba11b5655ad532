/*
 * Binds the root and the three folder rows of view_parent_library. inflate creates the layout, and
 * bind looks each row up by id, throwing at the first one absent, before the constructor stores
 * them all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The three library folders (video, audio, image) of ViewParentLibrary.
 */
public final class ViewParentLibraryBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat lnVideo;

    @NonNull
    public final LinearLayoutCompat lnAudio;

    @NonNull
    public final LinearLayoutCompat lnImage;

    public ViewParentLibraryBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat lnVideo,
            @NonNull LinearLayoutCompat lnAudio,
            @NonNull LinearLayoutCompat lnImage
    ) {
        this.rootView = rootView;
        this.lnVideo = lnVideo;
        this.lnAudio = lnAudio;
        this.lnImage = lnImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewParentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout's own root comes back for bind, while parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.view_parent_library, parent, false);
        if (attachToParent) {
            // With attachToParent true and no parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static ViewParentLibraryBinding bind(@NonNull View rootView) {
        // The search covers views inside rootView only. The checks run video, audio, image, so
        // that is the order in which a missing row is reported.
        LinearLayoutCompat lnVideo = ViewBindings.findChildViewById(rootView, R.id.lnVideo);
        if (lnVideo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnVideo));
        }
        LinearLayoutCompat lnAudio = ViewBindings.findChildViewById(rootView, R.id.lnAudio);
        if (lnAudio == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnAudio));
        }
        LinearLayoutCompat lnImage = ViewBindings.findChildViewById(rootView, R.id.lnImage);
        if (lnImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnImage));
        }
        // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
        // ClassCastException.
        return new ViewParentLibraryBinding((LinearLayoutCompat) rootView, lnVideo, lnAudio, lnImage);
    }
}
