/*
 * Binds the home screen layout: a FrameLayout root holding a plain view, a bottom navigation bar,
 * a frame, a RateDialogView2 and a ViewPager2. inflate creates the layout with no parent and hands
 * its root to bind. bind looks each child up by its own id and passes the results straight to the
 * constructor in the constructor's argument order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.widget.RateDialogView2;

public final class HomeActivityBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View view;

    @NonNull
    public final BottomNavigationView bottomBarHome;

    @NonNull
    public final FrameLayout lnRate;

    @NonNull
    public final RateDialogView2 rateView;

    @NonNull
    public final ViewPager2 viewpagerMain;

    /**
     * Parameter names differ from field names: bottomNavigation is kept as bottomBarHome,
     * container as lnRate, rateDialog as rateView and viewPager as viewpagerMain.
     */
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
        this.bottomBarHome = bottomNavigation;
        this.lnRate = container;
        this.rateView = rateDialog;
        this.viewpagerMain = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is not attached anywhere, so the caller must
        // attach getRoot() itself.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    @NonNull
    public static HomeActivityBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws ClassCastException before any child
        // is looked up.
        return new HomeActivityBinding(
                (FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.view),
                ViewBindings.findChildViewById(rootView, R.id.bottomBarHome),
                ViewBindings.findChildViewById(rootView, R.id.lnRate),
                ViewBindings.findChildViewById(rootView, R.id.rateView),
                ViewBindings.findChildViewById(rootView, R.id.viewpagerMain));
    }
}
