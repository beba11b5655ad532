/*
 * Binds a native ad template whose root is a Google Mobile Ads NativeAdView. bind finds seven
 * children by id through find, which throws when one is absent, and passes the root twice, once as
 * rootView and once as adView. The constructor stores every view under its layout-style name and
 * again under a short alias, so both sets of fields refer to the same objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class MediumTemplateBinding implements ViewBinding {

    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView ad;

    @NonNull
    public final AppCompatTextView adAdvertiser;

    @NonNull
    public final AppCompatImageView adAppIcon;

    @NonNull
    public final MediaView adMediaView;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatTextView callToAction;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView tertiaryTextView;

    /** The names the template view reads. */
    @NonNull
    public final AppCompatTextView cta;

    @NonNull
    public final AppCompatTextView primary;

    @NonNull
    public final AppCompatTextView secondary;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView mediaView;

    /**
     * Alias pairs: cta is callToAction, primary is ad, secondary is adAdvertiser, body is
     * tertiaryTextView, icon is adAppIcon, nativeAdView is adView and mediaView is adMediaView.
     * ratingBar has no alias, and rootView, adView and nativeAdView are all the same object when
     * built by bind.
     */
    public MediumTemplateBinding(
            @NonNull NativeAdView rootView,
            @NonNull AppCompatTextView ad,
            @NonNull AppCompatTextView adAdvertiser,
            @NonNull AppCompatImageView adAppIcon,
            @NonNull MediaView adMediaView,
            @NonNull NativeAdView adView,
            @NonNull AppCompatTextView callToAction,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView tertiaryTextView
    ) {
        this.rootView = rootView;
        this.ad = ad;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adMediaView = adMediaView;
        this.adView = adView;
        this.callToAction = callToAction;
        this.ratingBar = ratingBar;
        this.tertiaryTextView = tertiaryTextView;
        this.cta = callToAction;
        this.primary = ad;
        this.secondary = adAdvertiser;
        this.body = tertiaryTextView;
        this.icon = adAppIcon;
        this.nativeAdView = adView;
        this.mediaView = adMediaView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The root is the ad view itself. */
    @NonNull
    public static MediumTemplateBinding bind(@NonNull View rootView) {
        // Argument order matters here. The view with id primary goes to ad, secondary to
        // adAdvertiser, icon to adAppIcon, mediaView to adMediaView, cta to callToAction and body
        // to tertiaryTextView. Java evaluates arguments left to right, so when several ids are
        // missing, the first in this list is the one reported.
        return new MediumTemplateBinding((NativeAdView) rootView, find(rootView, R.id.primary),
                find(rootView, R.id.secondary), find(rootView, R.id.icon), find(rootView, R.id.mediaView),
                (NativeAdView) rootView, find(rootView, R.id.cta), find(rootView, R.id.ratingBar),
                find(rootView, R.id.body));
    }

    /**
     * Generic so that each result takes the type of the constructor parameter it fills. A view of
     * another class than that parameter expects throws ClassCastException in bind, and an absent
     * view throws NullPointerException with the id's resource name.
     */
    @NonNull
    private static <T extends View> T find(@NonNull View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
