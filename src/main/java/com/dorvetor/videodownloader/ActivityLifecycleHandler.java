package com.dorvetor.videodownloader;

import android.app.Activity;

import p3.k_2;

/** Resets the ad manager when shown content is dismissed or fails, then asks it to show again. */
public final class ActivityLifecycleHandler extends k_2 {
    public final MyApplication.Callback callback;
    public final Activity activity;
    /**
     * Shared manager whose ad and showing flag this handler clears.
     */
    public final MyApplication.AppOpenAdManager tracker;

    public ActivityLifecycleHandler(MyApplication.AppOpenAdManager tracker, NoOpCleanupCallback callback, Activity activity) {
        this.tracker = tracker;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void c(p3.a_2 adError) {
        // Clearing the ad before showAdIfAvailable forces a fresh ad rather than reusing the
        // failed one.
        tracker.ad = null;
        // Must be false before the retry, or the manager would treat an ad as still showing.
        tracker.isShowingAd = false;
        // Caller frame lookup; the result is not used further.
        StackTraceElement element = androidx.constraintlayout.core.motion.utils.a_2.d()[1];
        // Runs before the next show attempt so cleanup precedes any new ad.
        callback.onComplete();
        tracker.showAdIfAvailable(activity);
    }

    @Override
    public void e() {
        StackTraceElement element = androidx.constraintlayout.core.motion.utils.a_2.d()[1];
    }

    @Override
    public void b() {
        // Same reset as on failure, so a dismissed ad is never shown twice.
        tracker.ad = null;
        tracker.isShowingAd = false;
        StackTraceElement element = androidx.constraintlayout.core.motion.utils.a_2.d()[1];
        callback.onComplete();
        tracker.showAdIfAvailable(activity);
    }

    @Override
    public void d() {}
}
