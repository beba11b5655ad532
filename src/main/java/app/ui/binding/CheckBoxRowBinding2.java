/*
 * Binds the item_popup_menu layout, a LinearLayoutCompat root holding a CheckBox, an
 * AppCompatImageView and an AppCompatTextView, to typed fields. inflate creates the row and
 * delegates to bind. bind finds each child by ID in field order, throws a NullPointerException
 * naming the first absent one, and passes the children with the cast root to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class CheckBoxRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    public CheckBoxRowBinding2(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull CheckBox checkBox,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatTextView appCompatTextView
    ) {
        this.root = linearLayoutCompat;
        this.checkBox = checkBox;
        this.imageView = appCompatImageView;
        this.textView = appCompatTextView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static CheckBoxRowBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while keeping the
        // returned view as the row root rather than the parent; attaching is done by hand just
        // after.
        View root = inflater.inflate(R.layout.item_popup_menu, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must be non-null in that case
        // even though it is marked Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is absent the exception is thrown once the row
        // is already inside parent.
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static CheckBoxRowBinding2 bind(@NonNull View rootView) {
        // Typed as the framework CheckBox rather than AppCompatCheckBox, so the view with this ID
        // must be a CheckBox or a subclass.
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkBox));
        }
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageView));
        }
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }
        // Reached only when all three children exist; the cast then requires the inflated root to
        // be a LinearLayoutCompat.
        return new CheckBoxRowBinding2((LinearLayoutCompat) rootView, checkBox, imageView, textView);
    }
}
