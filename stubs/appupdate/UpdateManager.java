// Stand-in for Play Core's AppUpdateManager (Play in-app update, the published build does not expose these parts under these names).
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
