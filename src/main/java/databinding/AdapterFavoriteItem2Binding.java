/*
 * View binding for the adapter_favorite_item2 layout, one cell with a site icon and title. inflate
 * builds the view unattached, adds it to the parent only when asked, and passes it to bind. bind
 * finds both children by ID and casts the root to LinearLayoutCompat. A missing child throws a
 * NullPointerException naming its ID.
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
 * One site of the home-page favourites grid: its icon and title.
 */
public final class AdapterFavoriteItem2Binding implements ViewBinding {
    /**
     * The item's top view; bind's cast requires it to be a LinearLayoutCompat.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivWebsite;

    @NonNull
    public final TextView tvTitleWebsite;

    /**
     * Stores the views unchecked; bind has already rejected any missing one.
     */
    public AdapterFavoriteItem2Binding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivWebsite,
            @NonNull TextView tvTitleWebsite
    ) {
        this.rootView = rootView;
        this.ivWebsite = ivWebsite;
        this.tvTitleWebsite = tvTitleWebsite;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterFavoriteItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that the returned view is the item root; a list adapter
        // normally passes false and lets the list attach it.
        View root = inflater.inflate(R.layout.adapter_favorite_item2, parent, false);
        // True with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static AdapterFavoriteItem2Binding bind(@NonNull View rootView) {
        AppCompatImageView ivWebsite = ViewBindings.findChildViewById(rootView, R.id.ivWebsite);
        if (ivWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWebsite));
        }
        TextView tvTitleWebsite = ViewBindings.findChildViewById(rootView, R.id.tvTitleWebsite);
        if (tvTitleWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitleWebsite));
        }
        // Both children were found, so the object is built; the root cast fails if the layout's
        // top view changes type.
        return new AdapterFavoriteItem2Binding((LinearLayoutCompat) rootView, ivWebsite, tvTitleWebsite);
    }
}
