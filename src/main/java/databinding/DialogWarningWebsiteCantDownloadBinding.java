/*
 * Gives typed access to the warning sheet's root and its three child views. inflate builds the
 * layout and hands the root to bind, which finds each child by id under the root; the constructor
 * only stores them. A layout that lacks one of these views, or whose root is not a
 * ConstraintLayout, fails in bind rather than later when a field is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The sheet that tells a site cannot be downloaded from and lists sites that can.
 */
public final class DialogWarningWebsiteCantDownloadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rcvRecommendWebsite;

    @NonNull
    public final TextView tvContent1;

    public DialogWarningWebsiteCantDownloadBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose,
            @NonNull RecyclerView rcvRecommendWebsite,
            @NonNull TextView tvContent1
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rcvRecommendWebsite = rcvRecommendWebsite;
        this.tvContent1 = tvContent1;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWarningWebsiteCantDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params that fit it; attach stays false, so
        // inflate returns the root itself and not the parent.
        View root = inflater.inflate(R.layout.dialog_warning_website_cant_download, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static DialogWarningWebsiteCantDownloadBinding bind(@NonNull View rootView) {
        // findChildViewById searches below the root, not the root itself; the lookups run in this
        // order, so with both ivClose and tvContent1 absent only ivClose is reported.
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
        }
        RecyclerView rcvRecommendWebsite = ViewBindings.findChildViewById(rootView, R.id.rcvRecommendWebsite);
        if (rcvRecommendWebsite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvRecommendWebsite));
        }
        TextView tvContent1 = ViewBindings.findChildViewById(rootView, R.id.tvContent1);
        if (tvContent1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvContent1));
        }
        // The root is cast here, so a layout whose top view is not a ConstraintLayout throws
        // ClassCastException.
        return new DialogWarningWebsiteCantDownloadBinding((ConstraintLayout) rootView, ivClose, rcvRecommendWebsite, tvContent1);
    }
}
