package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a relative root with one image, three linear layouts, a switch and eleven text views.
 * Every field is final and set once.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayoutCompat layout;

    @NonNull
    public final LinearLayoutCompat layout2;

    @NonNull
    public final LinearLayoutCompat layout3;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    /**
     * Seventeen positional arguments, with three layouts and eleven text views sharing types. A
     * swapped pair compiles without error and binds text or listeners to the wrong view, so the
     * call order must match the numbered fields exactly.
     */
    public SettingsBinding(
            @NonNull RelativeLayout relativeLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull LinearLayoutCompat linearLayoutCompat2,
            @NonNull LinearLayoutCompat linearLayoutCompat3,
            @NonNull SwitchCompat switchCompat,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull TextView textView8,
            @NonNull TextView textView9,
            @NonNull TextView textView10,
            @NonNull TextView textView11
    ) {
        this.root = relativeLayout;
        this.imageView = appCompatImageView;
        this.layout = linearLayoutCompat;
        this.layout2 = linearLayoutCompat2;
        this.layout3 = linearLayoutCompat3;
        this.switchCompat = switchCompat;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
