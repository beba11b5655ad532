/*
 * View binding for the activity_choose_private layout. inflate always inflates without attaching,
 * adds the root to the parent only on request, and then hands the root to bind. bind looks up each
 * required child by its ID and throws a NullPointerException naming the first one it cannot find.
 * It casts the root to ConstraintLayout, so it fails with a ClassCastException if the layout's top
 * view is of any other type. The binding holds only final references to the views and no other
 * state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The screen that picks library files to move into the private folder.
 */
public final class ActivityChoosePrivateBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot and passed to setContentView or addView by
     * callers.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final AppCompatImageView ivSelectedAll;

    @NonNull
    public final AppCompatImageView ivPrivateMulti;

    /**
     * The list that shows the library files.
     */
    @NonNull
    public final RecyclerView rcvMediaLibrary;

    /**
     * Container of the tvEmpty text, bound like the other views.
     */
    @NonNull
    public final LinearLayoutCompat lnEmpty;

    @NonNull
    public final TextView tvEmpty;

    /**
     * The constructor checks nothing itself; its arguments are non-null because bind throws before
     * reaching it when a view is missing.
     */
    public ActivityChoosePrivateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack,
            @NonNull TextView tvTitle,
            @NonNull AppCompatImageView ivSelectedAll,
            @NonNull AppCompatImageView ivPrivateMulti,
            @NonNull RecyclerView rcvMediaLibrary,
            @NonNull LinearLayoutCompat lnEmpty,
            @NonNull TextView tvEmpty
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivSelectedAll = ivSelectedAll;
        this.ivPrivateMulti = ivPrivateMulti;
        this.rcvMediaLibrary = rcvMediaLibrary;
        this.lnEmpty = lnEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChoosePrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against any container and
        // the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChoosePrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false at this point, so inflate returns the layout root and not
        // the parent; attaching happens only in the next step.
        View root = inflater.inflate(R.layout.activity_choose_private, parent, false);
        // Passing true with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static ActivityChoosePrivateBinding bind(@NonNull View rootView) {
        // findChildViewById searches the descendants of rootView for the ID, so the views need not
        // be direct children.
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack == null) {
            // getResourceName gives the ID's full resource name, which is what appears in the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        }
        AppCompatImageView ivSelectedAll = ViewBindings.findChildViewById(rootView, R.id.ivSelectedAll);
        if (ivSelectedAll == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivSelectedAll));
        }
        AppCompatImageView ivPrivateMulti = ViewBindings.findChildViewById(rootView, R.id.ivPrivateMulti);
        if (ivPrivateMulti == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivPrivateMulti));
        }
        RecyclerView rcvMediaLibrary = ViewBindings.findChildViewById(rootView, R.id.rcvMediaLibrary);
        if (rcvMediaLibrary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvMediaLibrary));
        }
        LinearLayoutCompat lnEmpty = ViewBindings.findChildViewById(rootView, R.id.lnEmpty);
        if (lnEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnEmpty));
        }
        TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tvEmpty);
        if (tvEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvEmpty));
        }
        // The cast assumes the layout's top view is a ConstraintLayout.
        return new ActivityChoosePrivateBinding((ConstraintLayout) rootView, ivBack, tvTitle, ivSelectedAll, ivPrivateMulti, rcvMediaLibrary, lnEmpty, tvEmpty);
    }
}
