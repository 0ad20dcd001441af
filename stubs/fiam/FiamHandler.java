// Stand-in for the in-app-messaging-origin handler of Firebase's analytics connector
// (firebase-analytics, not served here).
package fiam;

import connector.MeasurementHost;

import relay.RelayHandler;

public final class FiamHandler {
    public final MeasurementHost host;
    public final RelayHandler listener;

    public FiamHandler(MeasurementHost host, RelayHandler listener) {
        this.host = host;
        this.listener = listener;
    }
}
