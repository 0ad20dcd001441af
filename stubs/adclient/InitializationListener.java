// Stand-in for AdMob's initialization callback (ad service, not rebuilt here): marks the manager
// initialized and tells the queued listeners.
package adclient;

public final class InitializationListener {
    public final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.finishInitialization();
    }
}
