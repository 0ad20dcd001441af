// Stand-in for Play Core's connection to the Play Store service (Play in-app update, not served
// here): requests run on the main thread.
package playcore;

import android.os.Handler;
import android.os.Looper;

public final class ServiceConnector {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
