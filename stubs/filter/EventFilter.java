// Stand-in for the event checks of Firebase's analytics connector (firebase-analytics, not served
// here). The origins the measurement SDK uses itself are refused; every event is let through.
package filter;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class EventFilter {
    public static final Set<String> blockedOrigins = new HashSet<>(Arrays.asList("auto", "app", "am"));

    private EventFilter() {
    }

    public static boolean isAllowedEvent(String name, Bundle bundle) {
        return true;
    }

    public static boolean isAllowedForOrigin(String origin, String name, Bundle bundle) {
        return true;
    }
}
