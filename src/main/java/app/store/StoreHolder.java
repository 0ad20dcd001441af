/*
 * Lazily creates one shared PackageManagerWrapper, guarded by the lock of INSTANCE. It prefers the
 * application context over the given one; the first call's context decides, and contexts passed
 * later are ignored.
 */
package app.store;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class StoreHolder {
  public static final StoreHolder INSTANCE = new StoreHolder();
  public PackageManagerWrapper store = null;

  public static PackageManagerWrapper getStore(Context context) {
    StoreHolder holder = INSTANCE;
    synchronized (holder) {
      if (holder.store == null) {
        Context appContext = context.getApplicationContext() != null
            ? context.getApplicationContext()
            : context;
        holder.store = new PackageManagerWrapper(appContext);
      }
      return holder.store;
    }
  }
}
