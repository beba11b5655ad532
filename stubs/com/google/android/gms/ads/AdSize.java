/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * An anchored banner as wide as asked, 15% of that width high, kept between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context is ignored; width 360 gives 54, and 700 gives 90.
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(width * 0.15f))));
    }
}
