// Stand-in for the message a Firebase analytics-connector listener receives (firebase-analytics,
// not served here).
package app.analytics.listener;

import android.os.Bundle;

public final class RelayUpdate {
    public final int id;
    public final Bundle extras;

    public RelayUpdate(int id, Bundle extras) {
        this.id = id;
        this.extras = extras;
    }
}
