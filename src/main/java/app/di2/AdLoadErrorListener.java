package app.di2;

import adapi.AdListener;
import adapi.ItemGroup;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger;

public final class AdLoadErrorListener extends AdListener {
    public final String fragment;

    public AdLoadErrorListener(String fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(ItemGroup item) {
        // The fragment name tags the failure with the screen that failed; payload must be a String
        // or null, or the cast throws.
        Exception exception = new Exception("fragment: " + fragment + " -> onAdFailedToLoad " + (String) item.payload);
        Logger.crashReporter.recordException(exception);
        FirebaseCrashlytics.getInstance().recordException(exception);
    }
}
