// Stand-in for Firebase Remote Config's component (not served here): hands out the config.
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ConfigComponent {
    public FirebaseRemoteConfig defaultStore() {
        return FirebaseRemoteConfig.getInstance();
    }
}
