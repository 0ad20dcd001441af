// Stand-in for PackageManagerWrapper (play-services-basement, not served here), under the name
// app/store/StoreHolder imports: package lookups through the context's PackageManager.
package store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Store {
    private final Context context;

    public Store(Context context) {
        this.context = context;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
