/*
 * Holds the views of view_forgot_pin. inflate creates the layout and passes its root to bind,
 * which looks up each child by id, stops with an exception at the first one absent and hands the
 * views to the constructor. The fields are final, so one binding always points at the views of one
 * inflated layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * The forgot-PIN screen: the recovery email field, its error text and the retrieve button.
 */
public final class ViewForgotPinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatEditText edtEmail;

    @NonNull
    public final AppCompatImageView ivDeleteEmail;

    @NonNull
    public final View viewBarEdit;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvRetrieve;

    /**
     * Not a separate view: the constructor points it at the same object as edtEmail, so either
     * name reaches the email field.
     */
    @NonNull
    public final AppCompatEditText editText;

    public ViewForgotPinBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatEditText edtEmail,
            @NonNull AppCompatImageView ivDeleteEmail,
            @NonNull View viewBarEdit,
            @NonNull TextView tvError,
            @NonNull TextView tvRetrieve
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.edtEmail = edtEmail;
        this.ivDeleteEmail = ivDeleteEmail;
        this.viewBarEdit = viewBarEdit;
        this.tvError = tvError;
        this.tvRetrieve = tvRetrieve;
        // No parameter feeds editText; copying edtEmail keeps it non-null as its annotation
        // states.
        this.editText = edtEmail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewForgotPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than parent,
        // which bind needs; parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.view_forgot_pin, parent, false);
        if (attachToParent) {
            // Adding is left to this line so the root is attached once; with attachToParent true,
            // a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static ViewForgotPinBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views inside rootView, not rootView itself; a null result
        // means the layout has no such view.
        AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        if (ivBack == null) {
            // getResourceName turns the numeric id into its resource name for the message, and it
            // runs only when the view is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
        }
        AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, R.id.edtEmail);
        if (edtEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edtEmail));
        }
        AppCompatImageView ivDeleteEmail = ViewBindings.findChildViewById(rootView, R.id.ivDeleteEmail);
        if (ivDeleteEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDeleteEmail));
        }
        View viewBarEdit = ViewBindings.findChildViewById(rootView, R.id.viewBarEdit);
        if (viewBarEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewBarEdit));
        }
        TextView tvError = ViewBindings.findChildViewById(rootView, R.id.tvError);
        if (tvError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvError));
        }
        TextView tvRetrieve = ViewBindings.findChildViewById(rootView, R.id.tvRetrieve);
        if (tvRetrieve == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRetrieve));
        }
        // rootView must be the layout's ConstraintLayout root, or this cast throws
        // ClassCastException.
        return new ViewForgotPinBinding((ConstraintLayout) rootView, ivBack, edtEmail, ivDeleteEmail, viewBarEdit, tvError, tvRetrieve);
    }
}
