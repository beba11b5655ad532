/*
 * Binds a list row: a LinearLayoutCompat holding a selection checkbox, two image icons and two
 * TextViews. bind searches the root for each child by ID and stops with a NullPointerException at
 * the first one that is absent. Otherwise it passes the views, in order, to the constructor, which
 * maps its generic parameter names onto the ID-named fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final AppCompatCheckBox cbSelected;

    @NonNull public final AppCompatImageView ivIconWeb;

    @NonNull public final AppCompatImageView ivMoreOption;

    @NonNull public final TextView tvHost;

    @NonNull public final TextView tvWebTitle;

    public CheckBoxRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView trailingIcon,
            @NonNull TextView subtitle, @NonNull TextView title) {
        // The mapping is checkBox to cbSelected, icon to ivIconWeb, trailingIcon to ivMoreOption,
        // subtitle to tvHost and title to tvWebTitle. Swapping two arguments of the same type
        // would still compile but bind the wrong views.
        this.root = rootView;
        this.cbSelected = checkBox;
        this.ivIconWeb = icon;
        this.ivMoreOption = trailingIcon;
        this.tvHost = subtitle;
        this.tvWebTitle = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View rootView) {
        // The search order is cbSelected, ivIconWeb, ivMoreOption, tvHost, tvWebTitle. A row
        // missing both tvHost and tvWebTitle therefore reports tvHost.
        AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, R.id.cbSelected);
        if (cbSelected == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cbSelected));
        }
        AppCompatImageView ivIconWeb = ViewBindings.findChildViewById(rootView, R.id.ivIconWeb);
        if (ivIconWeb == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIconWeb));
        }
        AppCompatImageView ivMoreOption = ViewBindings.findChildViewById(rootView, R.id.ivMoreOption);
        if (ivMoreOption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivMoreOption));
        }
        TextView tvHost = ViewBindings.findChildViewById(rootView, R.id.tvHost);
        if (tvHost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHost));
        }
        TextView tvWebTitle = ViewBindings.findChildViewById(rootView, R.id.tvWebTitle);
        if (tvWebTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvWebTitle));
        }
        // Reached only after all five lookups returned views. The root must be a
        // LinearLayoutCompat or the cast throws.
        return new CheckBoxRowBinding((LinearLayoutCompat) rootView, cbSelected, ivIconWeb, ivMoreOption, tvHost, tvWebTitle);
    }
}
