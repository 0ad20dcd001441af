// Stand-in for the measurement SDK's log-event task (play-services-measurement, not served here):
// it writes the event to the log; nothing is sent anywhere.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class q1 implements Runnable {
    public final String origin;
    public final String name;
    public final Bundle bundle;

    public q1(g1_2 client, String origin, String name, Bundle bundle, boolean fromConnector) {
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        Log.d("Analytics", "stand-in, not sent: " + origin + " " + name + " " + bundle);
    }
}
