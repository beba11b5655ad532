/*
 * Gives typed access to the private-library layout: its root and the views under it that callers
 * read or click. inflate builds the layout and hands the root to bind, which looks the views up
 * one by one under the root and stops at the first id it cannot find; only once all are found does
 * the constructor store them. Every field is final and non-null, so code holding a binding needs
 * no null checks and stays tied to the view tree it was made from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The private folder: its toolbar, the list of private files, the add button and the frame that holds the PIN screens.
 */
public final class FragmentPrivateLibraryBinding implements ViewBinding {
    /**
     * The inflated top view; getRoot returns it, and bind requires it to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatImageView ivOption;

    @NonNull
    public final TextView tvStorage;

    @NonNull
    public final AppCompatImageView ivSelectedAll;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivUnlockAll;

    @NonNull
    public final RecyclerView rcvMediaLibrary;

    @NonNull
    public final LinearLayoutCompat lnEmpty;

    @NonNull
    public final AppCompatImageView ivAddPrivate;

    @NonNull
    public final FrameLayout framePIN;

    @NonNull
    public final FrameLayout frameBottom;

    /**
     * Positional arguments with many of one type (six AppCompatImageView, two TextView): swapping
     * two still compiles but binds the wrong view to a field, for example sending ivDelete's
     * clicks to ivUnlockAll.
     */
    public FragmentPrivateLibraryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack,
            @NonNull TextView tvTitle,
            @NonNull AppCompatImageView ivOption,
            @NonNull TextView tvStorage,
            @NonNull AppCompatImageView ivSelectedAll,
            @NonNull AppCompatImageView ivDelete,
            @NonNull AppCompatImageView ivUnlockAll,
            @NonNull RecyclerView rcvMediaLibrary,
            @NonNull LinearLayoutCompat lnEmpty,
            @NonNull AppCompatImageView ivAddPrivate,
            @NonNull FrameLayout framePIN
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivOption = ivOption;
        this.tvStorage = tvStorage;
        this.ivSelectedAll = ivSelectedAll;
        this.ivDelete = ivDelete;
        this.ivUnlockAll = ivUnlockAll;
        this.rcvMediaLibrary = rcvMediaLibrary;
        this.lnEmpty = lnEmpty;
        this.ivAddPrivate = ivAddPrivate;
        this.framePIN = framePIN;
        this.frameBottom = framePIN;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_private_library against parent for its layout params but without
     * attaching, so the returned view is the library's root; attachToParent then adds it by hand
     * and needs a non-null parent.
     */
    @NonNull
    public static FragmentPrivateLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_private_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static FragmentPrivateLibraryBinding bind(@NonNull View rootView) {
        // Each lookup searches below the root and ends the method at the first absent id, in this
        // order; a layout missing both tvStorage and framePIN throws with tvStorage's full
        // resource name in the message and never mentions framePIN.
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        }
        AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, R.id.ivOption);
        if (ivOption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivOption));
        }
        TextView tvStorage = ViewBindings.findChildViewById(rootView, R.id.tvStorage);
        if (tvStorage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvStorage));
        }
        AppCompatImageView ivSelectedAll = ViewBindings.findChildViewById(rootView, R.id.ivSelectedAll);
        if (ivSelectedAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivSelectedAll));
        }
        AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.ivDelete);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDelete));
        }
        AppCompatImageView ivUnlockAll = ViewBindings.findChildViewById(rootView, R.id.ivUnlockAll);
        if (ivUnlockAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivUnlockAll));
        }
        // The lookup matches only the id, not the class; the assignment casts, so a view with this
        // id but another type throws ClassCastException instead of the missing-view
        // NullPointerException.
        RecyclerView rcvMediaLibrary = ViewBindings.findChildViewById(rootView, R.id.rcvMediaLibrary);
        if (rcvMediaLibrary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvMediaLibrary));
        }
        LinearLayoutCompat lnEmpty = ViewBindings.findChildViewById(rootView, R.id.lnEmpty);
        if (lnEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnEmpty));
        }
        AppCompatImageView ivAddPrivate = ViewBindings.findChildViewById(rootView, R.id.ivAddPrivate);
        if (ivAddPrivate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAddPrivate));
        }
        // Checked last, so it is reached only when the ten views before it are all present.
        FrameLayout framePIN = ViewBindings.findChildViewById(rootView, R.id.framePIN);
        if (framePIN == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.framePIN));
        }
        // The root is cast to ConstraintLayout only after every child has been found, so a wrong
        // root type shows up here and not earlier.
        return new FragmentPrivateLibraryBinding((ConstraintLayout) rootView, ivBack, tvTitle, ivOption, tvStorage, ivSelectedAll, ivDelete, ivUnlockAll, rcvMediaLibrary, lnEmpty, ivAddPrivate, framePIN);
    }
}
