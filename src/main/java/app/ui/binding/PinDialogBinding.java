/*
 * Binds the fragment_image_detail layout, whose ConstraintLayout root holds a DialogConfirmPIN,
 * two image views, a PhotoView from the PhotoView library and a TextView. Each child is exposed
 * under two field names that refer to the same object: pinDialog and framePIN, imageView and
 * ivBack, imageView2 and ivOption, photoView and ivPhoto, and textView and tvTitle. inflate builds
 * the tree and calls bind, which finds the five children by ID in order and throws on the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN;

public final class PinDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same DialogConfirmPIN as framePIN, so any change made through either name is seen
     * through the other.
     */
    @NonNull
    public final DialogConfirmPIN pinDialog;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView textView;

    // The image viewer's names for the same views.

    @NonNull
    public final DialogConfirmPIN framePIN;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOption;

    @NonNull
    public final PhotoView ivPhoto;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes five children, not ten; the second set of fields is filled from the first, which keeps
     * both names of each view aligned.
     */
    public PinDialogBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull DialogConfirmPIN dialogConfirmPIN,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull PhotoView photoView,
            @NonNull TextView textView
    ) {
        this.root = constraintLayout;
        this.pinDialog = dialogConfirmPIN;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.photoView = photoView;
        this.textView = textView;
        // These lines read fields assigned just above, or parameters with the same values, so they
        // must stay after the first five assignments; moved earlier, the blank final fields would
        // be read before assignment and the class would not compile.
        this.framePIN = pinDialog;
        this.ivBack = imageView;
        this.ivOption = imageView2;
        this.ivPhoto = photoView;
        this.tvTitle = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false returns the ConstraintLayout itself; parent is used
        // only for layout parameters here.
        View root = inflater.inflate(R.layout.fragment_image_detail, parent, false);
        // parent must be non-null when attachToParent is true, since it is dereferenced to add the
        // view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the ID being looked up; for example, if ivPhoto is absent, framePIN,
            // ivBack and ivOption pass and the break leaves id as R.id.ivPhoto.
            id = R.id.framePIN;
            DialogConfirmPIN framePIN = ViewBindings.findChildViewById(rootView, id);
            if (framePIN == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivOption;
            AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
            if (ivOption == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The lookups use the second set of names but fill the constructor's first parameters,
            // so framePIN becomes pinDialog, ivBack becomes imageView, ivOption becomes
            // imageView2, and so on.
            return new PinDialogBinding((ConstraintLayout) rootView, framePIN, ivBack, ivOption, ivPhoto, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
