// Stand-in for Firebase Remote Config's settings builder (not served here).
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class ConfigSettingsBuilder {
    public long minimumFetchIntervalInSeconds = 43200;

    public FirebaseRemoteConfigSettings build() {
        return new FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds);
    }
}
