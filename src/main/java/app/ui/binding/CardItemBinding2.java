package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    public CardItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvDetailTitle,
            @NonNull TextView tvSubitle,
            @NonNull TextView tvTag,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvSubitle = tvSubitle;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
