// Stand-in for Firebase Remote Config (not served here). Nothing is fetched: every key answers its
// default, false for a flag that has none, and a fetch completes at once so that its listeners run.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** Where the config's own work runs. */
    public final Executor executor = Runnable::run;

    private final Map<String, Object> defaults = new HashMap<>();

    public FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads defaults only; a string is true only as "true" in any case, where Firebase also takes
     * "1", "yes" or "on".
     */
    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public Task setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Readies the stored values for reading; with nothing stored, the defaults stand. */
    public void prepare() {
    }

    /** Fetches and activates: with no server, it completes with nothing new activated. */
    public Task startFetch() {
        return Tasks.forResult(Boolean.FALSE);
    }
}
