// Stand-in for the measurement SDK holder of Firebase's analytics connector (firebase-analytics,
// not served here): only the client that app/analytics/EventRelay sends events through.
package connector;

public final class MeasurementHost {
    public final Object client;

    public MeasurementHost(Object client) {
        this.client = client;
    }
}
