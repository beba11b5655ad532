package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebHistoryBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout containerImageView;

    public WebHistoryBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout containerImageView
    ) {
        this.rootView = rootView;
        this.containerImageView = containerImageView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
