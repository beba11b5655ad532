/*
 * Binds a native ad layout whose root is itself a Google Mobile Ads NativeAdView. bind finds seven
 * child views through the shared find helper, which throws naming the first missing ID. It passes
 * those views, together with the root, to the constructor, which stores each under a plain field
 * and again under a max-prefixed alias.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NativeAdBinding implements ViewBinding {
    @NonNull public final NativeAdView root;

    @NonNull public final AppCompatTextView advertiser;

    @NonNull public final AppCompatTextView body;

    @NonNull public final AppCompatTextView callToAction;

    @NonNull public final RoundedImageView icon;

    @NonNull public final NativeAdView nativeAdView;

    @NonNull public final AppCompatRatingBar rating;

    @NonNull public final AppCompatTextView title;

    @NonNull public final MediaView videoView;

    /** The names NativeAdMax reads. */
    @NonNull public final NativeAdView maxNativeAdView;

    @NonNull public final AppCompatTextView maxAdTitle;

    @NonNull public final AppCompatTextView maxAdSubTitle;

    @NonNull public final AppCompatTextView maxAdPrice;

    @NonNull public final AppCompatTextView maxAdCallButton;

    @NonNull public final MediaView maxAdMediaView;

    @NonNull public final AppCompatRatingBar maxAdRatingBar;

    @NonNull public final RoundedImageView maxAdIcon;

    public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull AppCompatTextView advertiser,
            @NonNull RoundedImageView icon, @NonNull MediaView videoView,
            @NonNull AppCompatTextView body, @NonNull AppCompatRatingBar rating,
            @NonNull AppCompatTextView callToAction, @NonNull AppCompatTextView title,
            @NonNull NativeAdView nativeAdView) {
        this.root = rootView;
        this.advertiser = advertiser;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.rating = rating;
        this.title = title;
        this.videoView = videoView;
        // Alias pairs: maxNativeAdView is nativeAdView, maxAdTitle is title, maxAdSubTitle is
        // advertiser, maxAdPrice is body, maxAdCallButton is callToAction, maxAdMediaView is
        // videoView, maxAdRatingBar is rating and maxAdIcon is icon.
        this.maxNativeAdView = nativeAdView;
        this.maxAdTitle = title;
        this.maxAdSubTitle = advertiser;
        this.maxAdPrice = body;
        this.maxAdCallButton = callToAction;
        this.maxAdMediaView = videoView;
        this.maxAdRatingBar = rating;
        this.maxAdIcon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The root is the ad view itself. */
    @NonNull
    public static NativeAdBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs first and a root that is
        // not a NativeAdView fails before any lookup. The lookups then run in the order
        // maxAdSubTitle, maxAdIcon, maxAdMediaView, maxAdPrice, maxAdRatingBar, maxAdCallButton,
        // maxAdTitle, and the first missing one is reported. The same root is passed twice, so
        // root and nativeAdView are one object.
        return new NativeAdBinding((NativeAdView) rootView, find(rootView, R.id.maxAdSubTitle),
                find(rootView, R.id.maxAdIcon), find(rootView, R.id.maxAdMediaView),
                find(rootView, R.id.maxAdPrice), find(rootView, R.id.maxAdRatingBar),
                find(rootView, R.id.maxAdCallButton), find(rootView, R.id.maxAdTitle),
                (NativeAdView) rootView);
    }

    @NonNull
    private static <T extends View> T find(@NonNull View rootView, int id) {
        // T is inferred from the parameter type at the call site and erased here. A child of the
        // wrong class therefore fails with ClassCastException in bind, not in this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
