/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central).
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** What every load of the stand-in reports: no ad was available. */
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
