package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ZalleTiaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView ivFileIcon;

    @NonNull
    public final RecyclerView rvSubFiles;

    @NonNull
    public final TextView tvOpenTitle;

    public ZalleTiaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView ivFileIcon,
            @NonNull RecyclerView rvSubFiles,
            @NonNull TextView tvOpenTitle
    ) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.ivFileIcon = ivFileIcon;
        this.rvSubFiles = rvSubFiles;
        this.tvOpenTitle = tvOpenTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
