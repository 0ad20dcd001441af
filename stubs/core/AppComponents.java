// Stand-in for FirebaseApp's component lookup (not served here): the remote config component and
// the crash reporter; nothing else is registered.
package core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import config.ConfigComponent;

public final class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();
    private final ConfigComponent configComponent = new ConfigComponent();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> type) {
        if (type == ConfigComponent.class) return configComponent;
        if (type == FirebaseCrashlytics.class) return FirebaseCrashlytics.getInstance();
        return null;
    }
}
