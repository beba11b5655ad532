/*
 * View binding for the adapter_search_header_item layout. inflate creates the view unattached,
 * optionally adds it to the given parent, and delegates to bind. bind looks up the copy, edit,
 * icon, share and result views by ID and casts the root to LinearLayoutCompat. The first view that
 * is absent stops the lookup with a NullPointerException carrying its resource name. The class has
 * no single-argument inflate, so callers must always supply the parent and attach flag.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The first suggestion row, the current page address, with copy, share and edit buttons.
 */
public final class AdapterSearchHeaderItemBinding implements ViewBinding {
    /**
     * Top view of the row, returned by getRoot; it must be a LinearLayoutCompat for bind's cast to
     * succeed.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivEdit;

    @NonNull
    public final AppCompatImageView ivIconWeb;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * The text of the row, set by the adapter that owns this binding.
     */
    @NonNull
    public final TextView tvResult;

    /**
     * No checks here; bind guarantees that every argument was found.
     */
    public AdapterSearchHeaderItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivCopy,
            @NonNull AppCompatImageView ivEdit,
            @NonNull AppCompatImageView ivIconWeb,
            @NonNull AppCompatImageView ivShare,
            @NonNull TextView tvResult
    ) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivEdit = ivEdit;
        this.ivIconWeb = ivIconWeb;
        this.ivShare = ivShare;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSearchHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here makes inflate return the row itself; attaching is left to the flag check
        // below.
        View root = inflater.inflate(R.layout.adapter_search_header_item, parent, false);
        // A null parent with true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static AdapterSearchHeaderItemBinding bind(@NonNull View rootView) {
        // The lookups run in field order, so when several views are missing only the first of them
        // is reported.
        AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, R.id.ivCopy);
        if (ivCopy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCopy));
        }
        AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, R.id.ivEdit);
        if (ivEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivEdit));
        }
        AppCompatImageView ivIconWeb = ViewBindings.findChildViewById(rootView, R.id.ivIconWeb);
        if (ivIconWeb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIconWeb));
        }
        AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
        if (ivShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivShare));
        }
        TextView tvResult = ViewBindings.findChildViewById(rootView, R.id.tvResult);
        if (tvResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvResult));
        }
        // Built only after all five lookups succeed.
        return new AdapterSearchHeaderItemBinding((LinearLayoutCompat) rootView, ivCopy, ivEdit, ivIconWeb, ivShare, tvResult);
    }
}
