/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central).
 * Holds no adapter states: the stand-in has no mediation adapters.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
