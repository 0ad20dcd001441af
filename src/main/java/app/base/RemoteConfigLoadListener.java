/*
 * Reports the outcome of a remote-config load task. A successful result is logged together with
 * its value. A failed one is recorded as a non-fatal exception through the FirebaseCrashlytics
 * instance taken from AppComponents.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import core.AppComponents;

import billing.BillingOutcome;
import billing.PurchasesListener;

import com.revenuecat.purchases.PurchasesOrchestrator;

import welrara.com.alarmclock.MainAlarm.MainActivity;

import app.alarm.support.Checks;

import logging.Logger;

import java.util.List;

public final class RemoteConfigLoadListener implements OnCompleteListener, PurchasesListener {
    @Override
    public void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        ((PurchasesOrchestrator.Companion) null).a(billingResult, purchases);
    }

    @Override
    public void onComplete(Task it) {
        int i = MainActivity.flags;
        Checks.checkParameter("it", it);
        // A cancelled task is not successful either, so it also takes the Crashlytics branch.
        if (it.isSuccessful()) {
            Logger.log("welrara.com.alarmclock.MainAlarm.MainActivity , addOnCompleteListener result " + it.getResult());
        } else {
            FirebaseCrashlytics reporter = (FirebaseCrashlytics) AppComponents.getInstance().get(FirebaseCrashlytics.class);
            // A missing Crashlytics component ends the call with a NullPointerException instead of
            // skipping the report.
            if (reporter == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            reporter.recordException(new Exception("remoteConfig load Unsuccessfully"));
        }
    }
}
