/*
 * Later button of the theme prompt: stores the next prompt time one week after the given time and
 * logs an analytics event.
 */
package app.alarm.support;

import android.content.DialogInterface;

import analytics.Analytics;

public final class ThemeDialogLaterListener implements DialogInterface.OnClickListener {
    public final AppUpdateHelper helper;
    public final long time;

    public ThemeDialogLaterListener(AppUpdateHelper appUpdateHelper, long j) {
        helper = appUpdateHelper;
        time = j;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppUpdateHelper appUpdateHelper = helper;
        Checks.checkNotNullParameter("this$0", appUpdateHelper);
        // 604800000 ms is 7 days, so for example time 1000 stores 604801000.
        appUpdateHelper.prefs.edit().putLong("CHANGE_THEME_TIME", time + 604800000L).apply();
        Analytics.getInstance().logEvent("show_dialog_ask_for_set_theme_later", null);
    }
}
