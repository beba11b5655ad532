/*
 * Holds typed references to a layout's ConstraintLayout root and its twenty-two named child views,
 * so callers reach each one through a final field instead of repeated lookups. Instances come from
 * the static bind method, which takes an already inflated view and looks up each child under it by
 * resource ID in field order. bind throws on the first child it cannot find and otherwise hands
 * every result, with the root cast to ConstraintLayout, to the constructor. The constructor only
 * stores its arguments by position, so callers must pass them in exactly the order the fields are
 * declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.ui.tab.CustomConstrainLayout;
import com.dorvetor.videodownloader.widget.ExtendedEditText;

public final class BrowserBinding implements ViewBinding {
    /**
     * The view passed to bind itself, cast to ConstraintLayout rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as the app's CustomConstrainLayout, so the view with this ID must be that class or a
     * subclass, or the typed assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final CustomConstrainLayout actionBar;

    @NonNull
    public final ConstraintLayout containerHome;

    @NonNull
    public final ExtendedEditText edtAddress;

    /**
     * Four FrameLayout fields, frameAds through frameWebView, are told apart only by constructor
     * position, since they share one type.
     */
    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final FrameLayout frameSearch;

    @NonNull
    public final FrameLayout frameVideo;

    @NonNull
    public final FrameLayout frameWebView;

    /**
     * Six AppCompatImageView fields are filled in order from appCompatImageView through
     * appCompatImageView6; swapping two of those arguments would compile and silently swap the
     * icons.
     */
    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final AppCompatImageView ivMoreSetting;

    @NonNull
    public final AppCompatImageView ivRefreshOrClear;

    @NonNull
    public final AppCompatImageView ivSetting;

    /**
     * lnDownload is a FrameLayout while lnHowToDownload is a LinearLayoutCompat despite the shared
     * prefix; the declared types are what bind's assignments require.
     */
    @NonNull
    public final FrameLayout lnDownload;

    @NonNull
    public final LinearLayoutCompat lnHowToDownload;

    @NonNull
    public final FrameLayout lnTabs;

    @NonNull
    public final ProgressBar progressWebView;

    /**
     * rcvFavorite takes recyclerView1 and rcvSearch takes recyclerView2; both are RecyclerView, so
     * only the argument order keeps the two lists apart.
     */
    @NonNull
    public final RecyclerView rcvFavorite;

    @NonNull
    public final RecyclerView rcvSearch;

    @NonNull
    public final AppCompatTextView tvSearch;

    /**
     * A plain TextView, unlike tvSearch, which must be an AppCompatTextView.
     */
    @NonNull
    public final TextView tvTabCount;

    /**
     * Declared as the base View type, so any view carrying this ID satisfies bind without a cast
     * failure.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Does no lookups or checks of its own; it relies on bind or another caller to supply views
     * already found in the layout, in field order.
     */
    public BrowserBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CustomConstrainLayout customConstrainLayout,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ExtendedEditText extendedEditText,
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull FrameLayout frameLayout3,
            @NonNull FrameLayout frameLayout4,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5,
            @NonNull AppCompatImageView appCompatImageView6,
            @NonNull FrameLayout frameLayout5,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull FrameLayout frameLayout6,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView1,
            @NonNull RecyclerView recyclerView2,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull TextView textView2,
            @NonNull View divider
    ) {
        this.root = constraintLayout;
        this.actionBar = customConstrainLayout;
        this.containerHome = constraintLayout2;
        this.edtAddress = extendedEditText;
        this.frameAds = frameLayout;
        this.frameSearch = frameLayout2;
        this.frameVideo = frameLayout3;
        this.frameWebView = frameLayout4;
        this.ivDownload = appCompatImageView;
        this.ivHelp = appCompatImageView2;
        this.ivHome = appCompatImageView3;
        this.ivMoreSetting = appCompatImageView4;
        this.ivRefreshOrClear = appCompatImageView5;
        this.ivSetting = appCompatImageView6;
        this.lnDownload = frameLayout5;
        this.lnHowToDownload = linearLayoutCompat;
        this.lnTabs = frameLayout6;
        this.progressWebView = progressBar;
        this.rcvFavorite = recyclerView1;
        this.rcvSearch = recyclerView2;
        this.tvSearch = appCompatTextView;
        this.tvTabCount = textView2;
        this.viewDivider = divider;
    }

    /**
     * Returns the first constraint layout argument, not the containerHome field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Every view must be in the layout; the first one missing is named in the exception.
     */
    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        // Each lookup searches the descendants of rootView for one ID; a null result stops bind
        // before the constructor runs, so a partly filled binding is never returned.
        CustomConstrainLayout actionBar = ViewBindings.findChildViewById(rootView, R.id.actionBar);
        if (actionBar == null) {
            // getResourceName turns the integer ID into its full package:type/entry name so the
            // message says which view was absent; the exception type is the unchecked
            // NullPointerException.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionBar));
        }
        // Checks run in field order, so with several views absent only the earliest is reported;
        // for example, with both frameAds and ivHome absent, the exception names frameAds.
        ConstraintLayout containerHome = ViewBindings.findChildViewById(rootView, R.id.containerHome);
        if (containerHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.containerHome));
        }
        ExtendedEditText edtAddress = ViewBindings.findChildViewById(rootView, R.id.edtAddress);
        if (edtAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edtAddress));
        }
        FrameLayout frameAds = ViewBindings.findChildViewById(rootView, R.id.frameAds);
        if (frameAds == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameAds));
        }
        FrameLayout frameSearch = ViewBindings.findChildViewById(rootView, R.id.frameSearch);
        if (frameSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameSearch));
        }
        FrameLayout frameVideo = ViewBindings.findChildViewById(rootView, R.id.frameVideo);
        if (frameVideo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameVideo));
        }
        FrameLayout frameWebView = ViewBindings.findChildViewById(rootView, R.id.frameWebView);
        if (frameWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.frameWebView));
        }
        AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, R.id.ivDownload);
        if (ivDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDownload));
        }
        AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, R.id.ivHelp);
        if (ivHelp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivHelp));
        }
        AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, R.id.ivHome);
        if (ivHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivHome));
        }
        AppCompatImageView ivMoreSetting = ViewBindings.findChildViewById(rootView, R.id.ivMoreSetting);
        if (ivMoreSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivMoreSetting));
        }
        AppCompatImageView ivRefreshOrClear = ViewBindings.findChildViewById(rootView, R.id.ivRefreshOrClear);
        if (ivRefreshOrClear == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivRefreshOrClear));
        }
        AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, R.id.ivSetting);
        if (ivSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivSetting));
        }
        FrameLayout lnDownload = ViewBindings.findChildViewById(rootView, R.id.lnDownload);
        if (lnDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnDownload));
        }
        LinearLayoutCompat lnHowToDownload = ViewBindings.findChildViewById(rootView, R.id.lnHowToDownload);
        if (lnHowToDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnHowToDownload));
        }
        FrameLayout lnTabs = ViewBindings.findChildViewById(rootView, R.id.lnTabs);
        if (lnTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lnTabs));
        }
        ProgressBar progressWebView = ViewBindings.findChildViewById(rootView, R.id.progressWebView);
        if (progressWebView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressWebView));
        }
        RecyclerView rcvFavorite = ViewBindings.findChildViewById(rootView, R.id.rcvFavorite);
        if (rcvFavorite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvFavorite));
        }
        RecyclerView rcvSearch = ViewBindings.findChildViewById(rootView, R.id.rcvSearch);
        if (rcvSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rcvSearch));
        }
        AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, R.id.tvSearch);
        if (tvSearch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSearch));
        }
        TextView tvTabCount = ViewBindings.findChildViewById(rootView, R.id.tvTabCount);
        if (tvTabCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTabCount));
        }
        // Looked up as a plain View, so no type mismatch can occur for this child.
        View viewDivider = ViewBindings.findChildViewById(rootView, R.id.viewDivider);
        if (viewDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewDivider));
        }
        // The root cast comes only after all twenty-two child checks pass; if the root is another
        // layout type, this line throws ClassCastException instead.
        return new BrowserBinding((ConstraintLayout) rootView, actionBar, containerHome, edtAddress, frameAds, frameSearch, frameVideo, frameWebView, ivDownload, ivHelp, ivHome, ivMoreSetting, ivRefreshOrClear, ivSetting, lnDownload, lnHowToDownload, lnTabs, progressWebView, rcvFavorite, rcvSearch, tvSearch, tvTabCount, viewDivider);
    }
}
