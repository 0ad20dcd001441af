package app.di2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.alarm.support.Checks;

/**
 * Opens a system settings screen for this app; screen picks which one and target is the code
 * passed to startActivityForResult.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int screen;

    public final Fragment fragment;

    public final int target;

    public SettingsClickListener(Fragment fragment, int target, int screen) {
        this.screen = screen;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (screen) {
            case 0: {
                Checks.checkNotNullParameter("$fragment", fragment);
                // The package: URI limits the settings screen to this app.
                fragment.startActivityForResult(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", Uri.parse("package:" + fragment.requireActivity().getPackageName())), target);
                return;
            }
            case 1: {
                Checks.checkNotNullParameter("$fragment", fragment);
                fragment.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + fragment.requireActivity().getPackageName())), target);
                return;
            }
            default: {
                Checks.checkNotNullParameter("$fragment", fragment);
                // Any other value opens the app details screen; its URI is built from parts
                // rather than parsed.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivityForResult(intent, target);
                return;
            }
        }
    }
}
