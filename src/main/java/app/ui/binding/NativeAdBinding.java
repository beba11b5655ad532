package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of a native ad layout. The root and nativeAdView fields are separate references
 * and may point to the same view or to different ones.
 */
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

    /**
     * The parameter order differs from the field order, so callers must match the signature, not
     * the field list.
     */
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
    }

    /**
     * Returns the NativeAdView passed as rootView, not the nativeAdView field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
