package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN;

/**
 * Holds a constraint root with a PIN dialog view, two images, a photo view and a text view.
 * References never change after construction.
 */
public final class PinDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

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

    /**
     * Only the two image parameters share a type; swapping them compiles and exchanges imageView
     * and imageView2.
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
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
