// Stand-in for Firebase Crashlytics (not served here): recorded exceptions stay in memory, where a
// test can read them; nothing leaves the machine.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** Every exception recorded so far, oldest first. */
    public final List<Throwable> recorded = Collections.synchronizedList(new ArrayList<>());

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Adds even a null here, which Crashlytics ignores with a logged warning.
     */
    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }
}
