// Stand-in for Firebase's AnalyticsConnector interface (firebase-analytics, not served here),
// under the name and method names app/analytics/EventRelay implements.
package app.analytics;

import android.os.Bundle;

import relay.RelayHandler;

public interface AnalyticsApi {
    /** Logs an event with its parameters on behalf of origin. */
    void sendEvent(String origin, String name, Bundle bundle);

    /** Registers listener for origin; null when the origin is refused or already taken. */
    RelayHandler createHandler(RelayHandler listener, String name);
}
