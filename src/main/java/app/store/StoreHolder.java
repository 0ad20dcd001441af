package app.store;

import android.content.Context;

import store.Store;

public final class StoreHolder {
  public static final StoreHolder INSTANCE = new StoreHolder();
  public Store store = null;

  public static Store getStore(Context context) {
    StoreHolder holder = INSTANCE;
    synchronized (holder) {
      if (holder.store == null) {
        // Prefers the application context so the single store holds no activity, and falls back to
        // the given one.
        Context appContext = context.getApplicationContext() != null
            ? context.getApplicationContext()
            : context;
        holder.store = new Store(appContext);
      }
      return holder.store;
    }
  }
}
