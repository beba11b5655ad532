/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central).
 */
package com.google.android.gms.ads;

/**
 * No code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
