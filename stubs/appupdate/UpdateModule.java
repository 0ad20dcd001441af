// Stand-in for Play Core's app-update module (Play in-app update, the published build does not expose these parts under these names).
package appupdate;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
