/*
 * Implements AnalyticsApi by forwarding every call to the single delegate stored at construction.
 * Methods that return a string build a v0_2 holder, hand b a task object built from the delegate
 * and that holder, then return what o0 on the holder gives. Methods that record data hand b a task
 * and return without reading anything. Four methods call the delegate directly.
 */
package u5;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.k1;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;

import app.util.AnalyticsApi;

import java.util.List;
import java.util.Map;

public final class MeasurementAnalytics implements AnalyticsApi {
    /**
     * The only state; it is assigned once in the constructor, and every method goes through it.
     */
    public final q2_2 analytics;

    @Override
    @Nullable
    public final String getAppInstanceId() {
        q2_2 measurementDelegate = this.analytics;
        // getClass on the delegate throws NullPointerException here, before any task is built, if
        // the field is null.
        measurementDelegate.getClass();
        v0_2 resultHolder = new v0_2();
        // The same holder instance is given to the task and then read below, which links the
        // submitted work to the returned value.
        measurementDelegate.b(new w1_2(measurementDelegate, resultHolder));
        return resultHolder.o0(500L);
    }

    @Override
    @Nullable
    public final String getCachedAppInstanceId() {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        v0_2 resultHolder = new v0_2();
        measurementDelegate.b(new t1_2(measurementDelegate, resultHolder));
        // Differs from getAppInstanceId only in the task type and in passing 50L instead of 500L
        // to o0.
        return resultHolder.o0(50L);
    }

    @Override
    @Nullable
    public final String getGmpAppId() {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        v0_2 resultHolder = new v0_2();
        measurementDelegate.b(new v1_2(measurementDelegate, resultHolder));
        return resultHolder.o0(500L);
    }

    @Override
    @Nullable
    public final String getAppIdOrigin() {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        v0_2 resultHolder = new v0_2();
        measurementDelegate.b(new s1_2(measurementDelegate, resultHolder));
        return resultHolder.o0(500L);
    }

    @Override
    public final long getMaxUserProperties() {
        // These four calls pass their arguments straight to the delegate and return its result
        // unchanged, with no holder and no task.
        return this.analytics.d();
    }

    @Override
    public final int getSessionCount(String str) {
        return this.analytics.c(str);
    }

    @Override
    public final List getConditionalUserProperties(@Nullable String str, @Nullable String str2) {
        return this.analytics.f(str, str2);
    }

    @Override
    public final Map getUserProperties(@Nullable String str, @Nullable String str2, boolean z) {
        return this.analytics.g(str, str2, z);
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        // Returns as soon as b accepts the task; no result is read back.
        measurementDelegate.b(new q1_2(measurementDelegate, str));
    }

    @Override
    public final void endAdUnitExposure(String str) {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        measurementDelegate.b(new r1_2(measurementDelegate, str));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        measurementDelegate.b(new k1(measurementDelegate, bundle));
    }

    @Override
    public final void logEvent(String str, @Nullable Bundle bundle, @Nullable String str2) {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        // The task receives the arguments as name, second string, then bundle, which is not the
        // order of this method's parameters; keep that mapping if the signature changes.
        measurementDelegate.b(new l1_2(measurementDelegate, str, str2, bundle));
    }

    @Override
    public final void setUserProperty(String str, Bundle bundle, String str2) {
        q2_2 measurementDelegate = this.analytics;
        measurementDelegate.getClass();
        // Reorders the arguments the same way as logEvent: name, second string, then bundle.
        measurementDelegate.b(new e2_2(measurementDelegate, str, str2, bundle));
    }

    /**
     * Stores the delegate without a null check; a null delegate fails only when a method is first
     * called.
     */
    public MeasurementAnalytics(q2_2 measurementDelegate) {
        this.analytics = measurementDelegate;
    }
}
