package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a linear root with a check box, an image and a text view. All references are fixed once
 * constructed.
 */
public final class CheckBoxRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Each parameter has a distinct type here, so argument order mismatches fail to compile.
     */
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
}
