/*
 * Holds typed references to a layout with a LinearLayoutCompat root, a FrameLayout, three
 * AppCompatImageViews, a second LinearLayoutCompat, a RecyclerView and two TextViews, tvEmpty and
 * tvName. Only a constructor and getRoot exist, so the caller must find the views and pass them in
 * the constructor's order; no lookup or null check happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout containerImageView;

    @NonNull
    public final AppCompatImageView imageview2;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivProfile;

    @NonNull
    public final LinearLayoutCompat llToolbarContainer;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvName;

    /**
     * Two arguments share the LinearLayoutCompat type and three share AppCompatImageView, so the
     * compiler cannot catch swapped arguments among them. Each one is stored unchanged under the
     * field of the same name.
     */
    public MainLayoutBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout containerImageView,
            @NonNull AppCompatImageView imageview2,
            @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivProfile,
            @NonNull LinearLayoutCompat llToolbarContainer,
            @NonNull RecyclerView rvImage,
            @NonNull TextView tvEmpty,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.containerImageView = containerImageView;
        this.imageview2 = imageview2;
        this.ivIcon = ivIcon;
        this.ivProfile = ivProfile;
        this.llToolbarContainer = llToolbarContainer;
        this.rvImage = rvImage;
        this.tvEmpty = tvEmpty;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
