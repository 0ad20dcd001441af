package app.di2;

import adapi.AdRequest;
import adapi.AdRequestBuilder;
import adapi.RequestConfiguration;

import adclient.ClientSettings;
import adclient.InitializationListener;
import adclient.InitializationTask;
import adclient.MobileAdsSettingManager;
import adclient.RequestConfigurationParcel;
import adclient.SettingManagerClient;

import adexec.AdExecutors;

import adlog.AdLog;

import android.content.Context;
import android.os.RemoteException;

import app.alarm.support.Checks;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.yi;

import java.util.ArrayList;

import settings.AdSettings;

public final class MobileAdsInitializer {
    public final AdSettings scheduler;

    public MobileAdsInitializer(AdSettings scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Starts ads initialization at most once, guarded by the manager's shared flags, then requests
     * an ad for adView.
     */
    public final void initialize(Context context, AdView adView, String fragment) {
        Checks.checkNotNullParameter("context", context);
        // When ads are disabled, the view is hidden (8 is View.GONE) and no initialization or ad
        // request happens.
        if (scheduler.disabled) {
            adView.setVisibility(8);
            return;
        }
        AdapterStatusLogger onInitializationCompleteListener = new AdapterStatusLogger();
        MobileAdsSettingManager preference = MobileAdsSettingManager.getInstance();
        initialization:
        {
            // Checking and setting the flags under stateLock lets exactly one caller go on to
            // initialize; the others queue a listener or log right away.
            synchronized (preference.stateLock) {
                if (preference.initializing) {                                               // True if another thread is executing the initialization.
                    ((ArrayList) preference.listeners).add(onInitializationCompleteListener);   // Initialization in progress: queue the listener.
                    // The labeled break skips setup but still falls through to the ad request
                    // below.
                    break initialization;
                }
                if (preference.initialized) {                                               // True if already initialized.
                    AdapterStatusLogger.logAdapterStatus(preference.getInitializationStatus());
                    break initialization;
                }
                // Set before the lock is released, so a concurrent caller queues its listener
                // instead of initializing a second time.
                preference.initializing = true;
                ((ArrayList) preference.listeners).add(onInitializationCompleteListener);
            }
            // Setup takes a separate lock, so flag checks on stateLock are not held up while the
            // setting manager is created.
            synchronized (preference.settingManagerLock) {
                try {
                    preference.ensureSettingManager(context);
                    ((SettingManagerClient) preference.settingManager).setInitializationListener(new InitializationListener(preference));
                    ((SettingManagerClient) preference.settingManager).setAdapterSource(new to());
                    RequestConfiguration requestConfiguration = (RequestConfiguration) preference.requestConfiguration;
                    // A value of -1 is treated as unset; the configuration is forwarded only when
                    // at least one tag is set.
                    if (requestConfiguration.tagForChildDirectedTreatment != -1 || requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        RequestConfiguration requestConfiguration2 = requestConfiguration;
                        try {
                            ((SettingManagerClient) preference.settingManager).setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration2));
                        } catch (RemoteException e) {
                            AdLog.warn("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    // A failure here is only logged, and execution continues to the initialization
                    // dispatch below.
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
                wh.a(context);
                boolean check = false;
                // The background executor is used only when both the flag value and the client
                // setting are true.
                if (((Boolean) yi.a.j()).booleanValue() && ((Boolean) ClientSettings.INSTANCE.flags.get(wh.S9)).booleanValue()) check = true;
                if (check) {
                    AdLog.info("Initializing on bg thread");
                    AdExecutors.background.execute(new InitializationTask(preference, context, 0));
                } else if (((Boolean) yi.b.j()).booleanValue() && ((Boolean) ClientSettings.INSTANCE.flags.get(wh.S9)).booleanValue()) {
                    // Reached only when the background option is off; the secondary executor needs
                    // its own flag plus the same client setting.
                    AdExecutors.secondary.execute(new InitializationTask(preference, context, 1));
                } else {
                    AdLog.info("Initializing on calling thread");
                    // The fallback runs synchronously while settingManagerLock is still held.
                    preference.initializeOnCallingThread(context);
                }
            }
        }

        // Reached on every enabled path, including when initialization is still queued or already
        // done.
        AdRequest adRequest = new AdRequest(new AdRequestBuilder());
        // The listener is set before loading, so failures of this request are reported.
        adView.setAdListener(new AdLoadErrorListener(fragment));
        adView.loadAd(adRequest);
    }
}
