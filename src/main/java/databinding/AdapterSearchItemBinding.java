/*
 * View binding for the adapter_search_item layout, one suggestion row. inflate builds the row
 * unattached, adds it to the parent on request, and binds it. bind finds the apply, icon and
 * result views by ID, throws a NullPointerException naming the first one that is missing, and
 * casts the root to LinearLayoutCompat.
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
 * One suggestion row of the address bar.
 */
public final class AdapterSearchItemBinding implements ViewBinding {
    /**
     * Top view of the row; bind's cast requires a LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivApplyQuery;

    @NonNull
    public final AppCompatImageView ivIconWeb;

    @NonNull
    public final TextView tvResult;

    /**
     * Stores the views as given; bind has already made sure none is null.
     */
    public AdapterSearchItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivApplyQuery,
            @NonNull AppCompatImageView ivIconWeb,
            @NonNull TextView tvResult
    ) {
        this.rootView = rootView;
        this.ivApplyQuery = ivApplyQuery;
        this.ivIconWeb = ivIconWeb;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row itself; a RecyclerView adapter would pass false and
        // let the list attach it.
        View root = inflater.inflate(R.layout.adapter_search_item, parent, false);
        // When true, the parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static AdapterSearchItemBinding bind(@NonNull View rootView) {
        // The lookups run in field order, so only the first missing view is reported.
        AppCompatImageView ivApplyQuery = ViewBindings.findChildViewById(rootView, R.id.ivApplyQuery);
        if (ivApplyQuery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivApplyQuery));
        }
        AppCompatImageView ivIconWeb = ViewBindings.findChildViewById(rootView, R.id.ivIconWeb);
        if (ivIconWeb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIconWeb));
        }
        TextView tvResult = ViewBindings.findChildViewById(rootView, R.id.tvResult);
        if (tvResult == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvResult));
        }
        // The cast fails with a ClassCastException if the layout's top view is not a
        // LinearLayoutCompat.
        return new AdapterSearchItemBinding((LinearLayoutCompat) rootView, ivApplyQuery, ivIconWeb, tvResult);
    }
}
