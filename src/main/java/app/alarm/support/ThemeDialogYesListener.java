/*
 * Yes button of the theme prompt: opens a ThemeFragment in the main activity's fragment container,
 * pushes the next prompt time about a year after the given time, and logs an analytics event. The
 * activity and helper are captured when the listener is built, so they must still be valid when
 * the button is clicked.
 */
package app.alarm.support;

import android.content.DialogInterface;

import analytics.Analytics;

import androidx.fragment.app.FragmentManager;

import app.alarm.ui.ThemeFragment;

import welrara.com.alarmclock.MainAlarm.MainActivity;

import navigation.FragmentNavigator;

public final class ThemeDialogYesListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final AppUpdateHelper helper;
    public final long time;

    public ThemeDialogYesListener(MainActivity mainActivity, AppUpdateHelper appUpdateHelper, long j) {
        activity = mainActivity;
        helper = appUpdateHelper;
        time = j;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = activity;
        Checks.checkNotNullParameter("$activity", mainActivity);
        AppUpdateHelper appUpdateHelper = helper;
        Checks.checkNotNullParameter("this$0", appUpdateHelper);
        ThemeFragment themeFragment = new ThemeFragment();
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        Checks.checkNotNullExpressionValue("getSupportFragmentManager(...)", fragmentManager);
        // The new ThemeFragment replaces whatever occupies the activity's container and is tagged
        // addThemeFragmentId.
        FragmentNavigator.replaceFragment(fragmentManager, mainActivity.fragmentContainerId, themeFragment, "addThemeFragmentId", true);
        // 31104000000 ms is 360 days (360 × 86400000), compared with 7 days for the Later button;
        // for example, time 0 stores 31104000000.
        appUpdateHelper.prefs.edit().putLong("CHANGE_THEME_TIME", this.time + 31104000000L).apply();
        Analytics.getInstance().logEvent("show_dialog_ask_for_set_theme_yes", null);
    }
}
