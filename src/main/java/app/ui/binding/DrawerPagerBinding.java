package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds two drawer layouts, five images, two lists and a pager. root and drawerLayout are separate
 * fields and may refer to different views.
 */
public final class DrawerPagerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final ViewPager2 pager;

    /**
     * The first two parameters are both DrawerLayout; the first becomes root, the second
     * drawerLayout, so swapping them changes what getRoot returns.
     */
    public DrawerPagerBinding(
            @NonNull DrawerLayout drawerLayout,
            @NonNull DrawerLayout drawerLayout2,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5,
            @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerView2,
            @NonNull ViewPager2 viewPager2
    ) {
        this.root = drawerLayout;
        this.drawerLayout = drawerLayout2;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.imageView3 = appCompatImageView3;
        this.imageView4 = appCompatImageView4;
        this.imageView5 = appCompatImageView5;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.pager = viewPager2;
    }

    /**
     * Returns the first drawer argument, not the drawerLayout field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
