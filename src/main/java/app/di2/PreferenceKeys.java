package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger;

/**
 * These key strings are stored names; renaming one loses any value saved under the old name.
 */
public final class PreferenceKeys {
    public final String appThemeNameKey = "APP_THEME_NAME";

    public final String darkModeKey = "DARK_MODE";

    public final String neverShowNotDisturbPermissionKey = "NeverShowNotDisturbPermission";

    public final String shouldAskUpdateAppKey = "TS_SHOULD_ASK_UPDATE_APP";

    public final String shouldRateAppKey = "TS_SHOULD_RATE_APP";

    public final String userInstallAppKey = "TS_USER_INSTALL_APP";

    public final String timeModeKey = "TIME_MODE_12_24_HOURS";

    public final SharedPreferences preferences;

    public PreferenceKeys(Context context, SharedPreferences sp) {
        preferences = sp;
        Logger.log("---init---");
    }
}
