/*
 * Binds a ConstraintLayout holding a checkbox and four TextViews. bind finds each child by ID in a
 * fixed order and throws a NullPointerException naming the first missing one. On success it passes
 * the views to the constructor, whose parameter names differ from the fields they fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class CheckBoxLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final AppCompatCheckBox checkBox;

    @NonNull public final TextView tvOk;

    @NonNull public final TextView tvContent;

    @NonNull public final TextView tvCancel;

    @NonNull public final TextView footerText;

    public CheckBoxLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox, @NonNull TextView detail,
            @NonNull TextView message, @NonNull TextView one, @NonNull TextView title) {
        // Parameters map by position: detail fills tvOk, message fills tvContent, one fills
        // tvCancel and title fills footerText. bind must therefore pass the views in exactly that
        // order.
        this.root = rootView;
        this.checkBox = checkBox;
        this.tvOk = detail;
        this.tvContent = message;
        this.tvCancel = one;
        this.footerText = title;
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
    public static CheckBoxLabelBinding bind(@NonNull View rootView) {
        // The lookup order is checkBox, tvOk, tvContent, tvCancel, footerText. That order decides
        // which ID the exception names when more than one is absent: with tvOk and footerText both
        // gone, the message names tvOk.
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkBox));
        }
        TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tvOk);
        if (tvOk == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvOk));
        }
        TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tvContent);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvContent));
        }
        TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
        if (tvCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCancel));
        }
        TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
        }
        // Arguments follow the constructor's positions, so each field ends up holding the view
        // found under the ID of the same name. The cast requires a ConstraintLayout root.
        return new CheckBoxLabelBinding((ConstraintLayout) rootView, checkBox, tvOk, tvContent, tvCancel, footerText);
    }
}
