// Stand-in for the Crashlytics-origin handler of Firebase's analytics connector
// (firebase-analytics, not served here).
package connector;

import relay.RelayHandler;

public final class ClxHandler {
    public final MeasurementHost host;
    public final RelayHandler listener;

    public ClxHandler(MeasurementHost host, RelayHandler listener) {
        this.host = host;
        this.listener = listener;
    }
}
