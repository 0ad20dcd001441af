package app.di2;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.alarm.support.Checks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger;

import permissions.PermissionDialogs;

/**
 * Opens notification policy access settings; if no activity can handle it, the prompt is turned
 * off for good.
 */
public final class NotificationPolicyClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;

    public final Fragment fragment;

    public final PermissionDialogs preferenceHolder;

    public NotificationPolicyClickListener(Fragment fragment, int requestCode, PermissionDialogs preferenceHolder) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.preferenceHolder = preferenceHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Checks.checkNotNullParameter("$fragment", fragment);
        PermissionDialogs this_ = preferenceHolder;
        Checks.checkNotNullParameter("this$0", this_);
        try {
            fragment.startActivityForResult(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), requestCode);
        } catch (ActivityNotFoundException e) {
            // Some devices lack this settings screen; the error is recorded and not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);
            PreferenceKeys preferenceKeys = (PreferenceKeys) this_.preferences;
            Logger.log("setNeverShowNotDisturbPermission 9223372036854775807");
            // Stores Long.MAX_VALUE under the never-show key, matching the logged number; apply
            // writes in the background.
            preferenceKeys.preferences.edit().putLong(preferenceKeys.neverShowNotDisturbPermissionKey, Long.MAX_VALUE).apply();
        }
    }
}
