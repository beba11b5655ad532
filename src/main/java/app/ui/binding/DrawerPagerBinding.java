/*
 * Binds the fragment_home_wrap layout, whose root is a DrawerLayout, to typed references for five
 * image views, two RecyclerViews and a ViewPager2. inflate builds the view tree and calls bind.
 * bind casts the root, looks up each child by ID in field order, and throws a NullPointerException
 * naming the first absent one, or otherwise constructs the binding. When built through bind, root,
 * drawerLayout and drawerContent all refer to the one root DrawerLayout, because bind passes the
 * same cast view as the first two arguments and the constructor copies the second into both drawer
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.videodownloader.R;

public final class DrawerPagerBinding implements ViewBinding {
    /**
     * The inflated root, which is the same object as drawerLayout and drawerContent when the
     * binding comes from bind.
     */
    @NonNull
    public final DrawerLayout root;

    /**
     * Both drawerLayout and drawerContent are assigned from the constructor's second argument, so
     * they always hold the same reference.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DrawerLayout drawerContent;

    /**
     * The five AppCompatImageView fields are filled positionally from the third through seventh
     * constructor arguments, in the order they are declared here.
     */
    @NonNull
    public final AppCompatImageView ivAddNewTab;

    @NonNull
    public final AppCompatImageView ivBackWebView;

    @NonNull
    public final AppCompatImageView ivForwardWebView;

    @NonNull
    public final AppCompatImageView ivHomeWebView;

    @NonNull
    public final AppCompatImageView ivTabOption;

    /**
     * recyclerView and recyclerView2 share a type, so only their argument position tells them
     * apart.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Takes the root and the drawer view separately even though bind passes the same view for
     * both; a direct caller passing two different views would get a root distinct from the drawer
     * fields.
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
        this.drawerContent = drawerLayout2;
        this.ivAddNewTab = appCompatImageView;
        this.ivBackWebView = appCompatImageView2;
        this.ivForwardWebView = appCompatImageView3;
        this.ivHomeWebView = appCompatImageView4;
        this.ivTabOption = appCompatImageView5;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.pager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DrawerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the DrawerLayout itself
        // while parent, if given, supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_home_wrap, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static DrawerPagerBinding bind(@NonNull View rootView) {
        // The root is cast before any child lookup, so a root of another type throws
        // ClassCastException before any ID is checked.
        DrawerLayout drawerContent = (DrawerLayout) rootView;
        // Lookups run in field order and the first null aborts; for example, with both ivTabOption
        // and pager absent, the exception names ivTabOption.
        AppCompatImageView ivAddNewTab = ViewBindings.findChildViewById(rootView, R.id.ivAddNewTab);
        if (ivAddNewTab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAddNewTab));
        }
        AppCompatImageView ivBackWebView = ViewBindings.findChildViewById(rootView, R.id.ivBackWebView);
        if (ivBackWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBackWebView));
        }
        AppCompatImageView ivForwardWebView = ViewBindings.findChildViewById(rootView, R.id.ivForwardWebView);
        if (ivForwardWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivForwardWebView));
        }
        AppCompatImageView ivHomeWebView = ViewBindings.findChildViewById(rootView, R.id.ivHomeWebView);
        if (ivHomeWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivHomeWebView));
        }
        AppCompatImageView ivTabOption = ViewBindings.findChildViewById(rootView, R.id.ivTabOption);
        if (ivTabOption == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivTabOption));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, R.id.recyclerView2);
        if (recyclerView2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView2));
        }
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pager));
        }
        // rootView is cast again for the root argument; it is the same object already held in
        // drawerContent.
        return new DrawerPagerBinding((DrawerLayout) rootView, drawerContent, ivAddNewTab, ivBackWebView, ivForwardWebView, ivHomeWebView, ivTabOption, recyclerView, recyclerView2, pager);
    }
}
