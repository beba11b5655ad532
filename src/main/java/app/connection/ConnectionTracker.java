/*
 * Keeps one process-wide tracker that wraps service binding and unbinding for a Context. Before
 * binding, it returns false if the target component's package carries the stopped flag. A
 * connection that is not a ServiceConnectionProxy is recorded in a concurrent map keyed by itself.
 * The map entry is removed again when binding fails or throws, and on unbind. Proxy connections
 * bypass the map in both directions. Binding takes an executor-based path only on API 29+ when an
 * executor is given, and otherwise calls Context.bindService.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.f0_2;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import r4.Preconditions;
import r4.ServiceConnectionProxy;

import w4.PackageInfoProvider;

public final class ConnectionTracker {
    public static final Object LOCK = new Object();
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * tracker published by another thread.
     */
    public static volatile ConnectionTracker instance;
    @NonNull
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    @NonNull
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = instance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    @ResultIgnorabilityUnspecified
    public final boolean bindService(@NonNull Context context, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, int i) {
        // Passes the caller's class name only for the duplicate-binding warning. The executor is
        // null, so this entry point always ends in Context.bindService.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i, null);
    }

    public final void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
        // A proxy, or any connection that bindServiceInternal never recorded, is unbound directly.
        // The listed exceptions from an already-unbound connection are swallowed.
        if ((serviceConnection instanceof ServiceConnectionProxy) || !this.connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            }
        }
        try {
            try {
                // Each entry maps a connection to itself, so this unbinds the same object that was
                // bound.
                context.unbindService((ServiceConnection) this.connections.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
            }
        } finally {
            // In finally so the entry is dropped even when unbinding throws something other than
            // the swallowed exceptions.
            this.connections.remove(serviceConnection);
        }
    }

    public final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        ComponentName component = intent.getComponent();
        boolean z = false;
        if (component != null) {
            String packageName = component.getPackageName();
            boolean equals = "com.google.android.gms".equals(packageName);
            try {
                // 0x200000: the package is in the stopped state
                if ((PackageInfoProvider.get(context).getPackageInfo(0, packageName).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        if (serviceConnection instanceof ServiceConnectionProxy) {
            // The executor path is chosen only when both conditions hold; with a null executor or
            // below API 29, plain bindService is used.
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                z = true;
            }
            return z ? f0_2.h(i, context, intent, serviceConnection, executor) : context.bindService(intent, serviceConnection, i);
        }
        ConcurrentHashMap concurrentHashMap = this.connections;
        // putIfAbsent returns the earlier entry, if any. A warning is logged only when an equal
        // but distinct connection object is already tracked; re-binding the identical object logs
        // nothing.
        ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
        if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
        }
        try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                z = true;
            }
            boolean bindWithExecutor = z ? f0_2.h(i, context, intent, serviceConnection, executor) : context.bindService(intent, serviceConnection, i);
            if (!bindWithExecutor) {
                // A failed bind must not leave an entry, or a later unbindService would treat the
                // connection as tracked.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
            }
            return bindWithExecutor;
        } catch (Throwable th) {
            // Cleans up the entry before rethrowing, so an exception from binding leaves the map
            // unchanged.
            concurrentHashMap.remove(serviceConnection, serviceConnection);
            throw th;
        }
    }
}
