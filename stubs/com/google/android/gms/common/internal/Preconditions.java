// Stand-in for Preconditions (play-services-basement, not served here): only the null check that
// app/connection/ConnectionTracker and app/analytics/EventRelay call.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
