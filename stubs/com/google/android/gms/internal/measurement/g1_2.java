// Stand-in for the measurement SDK client (play-services-measurement, not served here): f runs a
// task at once instead of on the SDK's worker.
package com.google.android.gms.internal.measurement;

public class g1_2 {
    public void f(Runnable task) {
        task.run();
    }
}
