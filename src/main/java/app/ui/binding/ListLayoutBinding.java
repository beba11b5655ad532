package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final RecyclerView rvList;

    public ListLayoutBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSearch,
            @NonNull RecyclerView rvList
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
