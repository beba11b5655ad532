/*
 * View binding for the adapter_website_recommend layout. It has only bind, which expects an
 * already inflated view and looks up the icon and title by ID. A missing view throws a
 * NullPointerException naming its ID. The root serves as both rootView and lnItem, so the two
 * fields refer to the same LinearLayoutCompat.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * One recommended site of the site-warning sheet.
 */
public final class AdapterWebsiteRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivWebsite;

    /**
     * The same view as rootView, assigned in bind rather than looked up by ID.
     */
    @NonNull
    public final LinearLayoutCompat lnItem;

    @NonNull
    public final TextView tvTitleWebsite;

    /**
     * No checks here; bind supplies non-null views.
     */
    public AdapterWebsiteRecommendBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivWebsite,
            @NonNull LinearLayoutCompat lnItem,
            @NonNull TextView tvTitleWebsite
    ) {
        this.rootView = rootView;
        this.ivWebsite = ivWebsite;
        this.lnItem = lnItem;
        this.tvTitleWebsite = tvTitleWebsite;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static AdapterWebsiteRecommendBinding bind(@NonNull View rootView) {
        AppCompatImageView ivWebsite = ViewBindings.findChildViewById(rootView, R.id.ivWebsite);
        if (ivWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWebsite));
        }
        // lnItem is the root itself, cast directly instead of searched for, so it cannot be
        // missing.
        LinearLayoutCompat lnItem = (LinearLayoutCompat) rootView;
        TextView tvTitleWebsite = ViewBindings.findChildViewById(rootView, R.id.tvTitleWebsite);
        if (tvTitleWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitleWebsite));
        }
        // rootView and lnItem receive the same object.
        return new AdapterWebsiteRecommendBinding((LinearLayoutCompat) rootView, ivWebsite, lnItem, tvTitleWebsite);
    }
}
