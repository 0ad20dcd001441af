/*
 * Binds and unbinds Android services while remembering which ServiceConnection objects it bound.
 * One process-wide instance comes from getInstance. bindServiceInternal records a connection in
 * bindings before binding and drops it again if binding fails, and unbindService uses that record
 * to decide what to unbind and then removes it. Connections of type UntrackedServiceConnection
 * skip the record on both paths.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import service.UntrackedServiceConnection;

import app.store.StoreHolder;

public final class ConnectionTracker {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ConnectionTracker sInstance;

    public static final Object LOCK = new Object();

    /**
     * Maps each tracked connection to itself; a ConcurrentHashMap lets bind and unbind run on
     * different threads.
     */
    public final ConcurrentHashMap bindings = new ConcurrentHashMap();

    public static ConnectionTracker getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker connectionTracker = sInstance;
        Preconditions.checkNotNull(connectionTracker);
        return connectionTracker;
    }

    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
        // The caller's class name is passed only for the duplicate-binding warning.
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, i, null);
    }

    public final void unbindService(Context context, ServiceConnection serviceConnection) {
        // Untracked or unknown connections are unbound directly, and the listed exceptions are
        // swallowed, e.g. when the connection was never bound.
        if ((serviceConnection instanceof UntrackedServiceConnection) || !this.bindings.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
                return;
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused) {
                return;
            }
        }
        try {
            try {
                context.unbindService((ServiceConnection) this.bindings.get(serviceConnection));
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException unused2) {
            }
        } finally {
            // The entry is removed even if unbinding throws, so a failed unbind leaves no stale
            // record.
            this.bindings.remove(serviceConnection);
        }
    }

    public final boolean bindServiceInternal(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        boolean bindServiceWithExecutor;
        ComponentName component = intent.getComponent();
        // Without an explicit component there is no package to check, so binding goes ahead.
        if (component != null) {
            String packageName = component.getPackageName();
            // A package that the PackageManager cannot find is not treated as stopped, and binding
            // proceeds.
            try {
                "com.google.android.gms".equals(packageName);
                // 0x200000 marks a package in the stopped state
                if ((StoreHolder.getStore(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        final boolean z = serviceConnection instanceof UntrackedServiceConnection;
        if (z) {
            // The Executor overload of bindService exists from API 29 on, so older devices and a
            // null executor use the plain overload.
            if (executor != null && Build.VERSION.SDK_INT >= 29) {
                bindServiceWithExecutor = context.bindService(intent, i, executor, serviceConnection);
            } else {
                bindServiceWithExecutor = context.bindService(intent, serviceConnection, i);
            }
        } else {
            ServiceConnection putIfAbsent = (ServiceConnection) this.bindings.putIfAbsent(serviceConnection, serviceConnection);
            // putIfAbsent returns the stored value, so the warning fires only when an equal but
            // different connection object is already recorded.
            if (putIfAbsent != null && serviceConnection != putIfAbsent) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, str, intent.getAction()));
            }
            try {
                if (executor != null && Build.VERSION.SDK_INT >= 29) {
                    bindServiceWithExecutor = context.bindService(intent, i, executor, serviceConnection);
                } else {
                    bindServiceWithExecutor = context.bindService(intent, serviceConnection, i);
                }
            } catch (Throwable th) {
                // remove(key, value) deletes the entry only while it still maps to this
                // connection, and the exception is then rethrown.
                this.bindings.remove(serviceConnection, serviceConnection);
                throw th;
            }
            if (!bindServiceWithExecutor) {
                this.bindings.remove(serviceConnection, serviceConnection);
                return false;
            }
        }
        return bindServiceWithExecutor;
    }
}
