// Stand-in for AdMob's MobileAds initialization state (ad service, not rebuilt here). Initializing
// reaches no server: it completes at once and tells every queued listener.
package adclient;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adapi.RequestConfiguration;
import adinit.InitializationStatus;
import adinit.OnInitializationCompleteListener;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object stateLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<Object> listeners = new ArrayList<>();
    public Object settingManager;
    public Object requestConfiguration = new RequestConfiguration();

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * This stub always returns a new status with no adapters, even before initialization; AdMob
     * throws if initialize was not called first.
     */
    public InitializationStatus getInitializationStatus() {
        return new InitializationStatus();
    }

    public void ensureSettingManager(Context context) {
        if (settingManager == null) settingManager = new SettingManagerClient();
    }

    public void initializeOnCallingThread(Context context) {
        ((SettingManagerClient) settingManager).initializationListener.onInitialized();
    }

    void finishInitialization() {
        List<Object> toTell;
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : toTell) {
            ((OnInitializationCompleteListener) listener).onInitializationComplete(getInitializationStatus());
        }
    }
}
