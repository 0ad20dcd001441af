/*
 * Change listener that writes the timeModeKey boolean in the controller's SharedPreferences:
 * action 0 stores true and any other action stores false.
 */
package app.alarm.ui;

import android.widget.CompoundButton;

import app.di2.PreferenceKeys;
import app.alarm.support.Checks;

public final class PrefSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final PreferenceKeys controller;

    public PrefSwitchListener(PreferenceKeys sharedPreferenceController, int i) {
        this.action = i;
        this.controller = sharedPreferenceController;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        PreferenceKeys sharedPreferenceController = this.controller;
        switch (i) {
            case 0:
                int i2 = SettingsFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("$controller", sharedPreferenceController);
                // Only a switch being turned on writes anything; being turned off returns with the
                // stored value unchanged, so the key changes only when a switch becomes checked.
                if (z) {
                    // apply() writes the edit to disk asynchronously, so the listener does not
                    // block the UI thread.
                    sharedPreferenceController.preferences.edit().putBoolean(sharedPreferenceController.timeModeKey, true).apply();
                    return;
                }
                return;
            default:
                int i3 = SettingsFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("$controller", sharedPreferenceController);
                if (z) {
                    sharedPreferenceController.preferences.edit().putBoolean(sharedPreferenceController.timeModeKey, false).apply();
                    return;
                }
                return;
        }
    }
}
