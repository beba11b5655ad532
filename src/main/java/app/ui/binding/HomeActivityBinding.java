package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvetor.videodownloader.widget.RateDialogView2;

public final class HomeActivityBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View view;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RateDialogView2 rateDialog;

    @NonNull
    public final ViewPager2 viewPager;

    public HomeActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull View view,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FrameLayout container,
            @NonNull RateDialogView2 rateDialog,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.view = view;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.rateDialog = rateDialog;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
