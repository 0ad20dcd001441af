// Stand-in for Play Core's AppUpdateManager (Play in-app update, not served here).
package appupdate;

import android.content.Context;

public final class UpdateManager {
    public final Context context;
    public final UpdateService service;

    public UpdateManager(Context context, UpdateService service) {
        this.context = context;
        this.service = service;
    }
}
