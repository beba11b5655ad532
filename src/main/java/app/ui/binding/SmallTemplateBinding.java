package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class SmallTemplateBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatTextView ad;

    @NonNull
    public final AppCompatTextView adAdvertiser;

    @NonNull
    public final AppCompatImageView adAppIcon;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatTextView callToAction;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView tertiaryTextView;

    public SmallTemplateBinding(
            @NonNull CardView rootView,
            @NonNull AppCompatTextView ad,
            @NonNull AppCompatTextView adAdvertiser,
            @NonNull AppCompatImageView adAppIcon,
            @NonNull NativeAdView adView,
            @NonNull AppCompatTextView callToAction,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView tertiaryTextView
    ) {
        this.rootView = rootView;
        this.ad = ad;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adView = adView;
        this.callToAction = callToAction;
        this.ratingBar = ratingBar;
        this.tertiaryTextView = tertiaryTextView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
