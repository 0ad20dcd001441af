/*
 * Dialog button listener whose selector picks the action and decides what target and argument must
 * hold. Selectors 0 and 1 share the app through an AppUpdateHelper and log separate events.
 * Selector 2 sends the feedback email. Any other selector opens the battery optimization exemption
 * request for a package.
 */
package app.alarm.support;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import analytics.Analytics;

import androidx.fragment.app.Fragment;

import app.settings.AppDependencies;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0, 1 and 2 choose the AppUpdateHelper branches; any other value chooses the AppDependencies
     * branch.
     */
    public final int selector;
    public final Object target;
    public final Object argument;

    public DialogClickListener(Object obj, int i, Object obj2) {
        selector = i;
        target = obj;
        argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The casts depend on the selector, so a target or argument of the wrong type for its
        // selector throws ClassCastException when the button is clicked.
        switch (selector) {
            case 0:
                AppUpdateHelper appUpdateHelper = (AppUpdateHelper) target;
                Activity activity = (Activity) argument;
                Checks.checkNotNullParameter("this$0", appUpdateHelper);
                Checks.checkNotNullParameter("$activity", activity);
                appUpdateHelper.shareApp(activity);
                Analytics.getInstance().logEvent("show_dialog_ask_for_sharing_app_yes", null);
                break;
            case 1:
                AppUpdateHelper appUpdateHelper2 = (AppUpdateHelper) target;
                Activity activity2 = (Activity) argument;
                Checks.checkNotNullParameter("this$0", appUpdateHelper2);
                Checks.checkNotNullParameter("$activity", activity2);
                appUpdateHelper2.shareApp(activity2);
                Analytics.getInstance().logEvent("show_dialog_ask_for_sharing_app_later", null);
                break;
            case 2:
                AppUpdateHelper appUpdateHelper3 = (AppUpdateHelper) target;
                Activity activity3 = (Activity) argument;
                Checks.checkNotNullParameter("this$0", appUpdateHelper3);
                Checks.checkNotNullParameter("$activity", activity3);
                AppUpdateHelper.sendFeedbackEmail(activity3);
                Analytics.getInstance().logEvent("dialog_ask_for_sending_feed_back_yes", null);
                break;
            default:
                // Any selector other than 0, 1 or 2, for example 3, lands here. The target must
                // then be an AppDependencies and the argument a Fragment.
                AppDependencies appDependencies = (AppDependencies) target;
                Fragment fragment = (Fragment) argument;
                Checks.checkNotNullParameter("this$0", appDependencies);
                Checks.checkNotNullParameter("$fragment", fragment);
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The data is the package URI; for example, packageName com.x gives package:com.x.
                // No exception is caught around startActivity.
                intent.setData(Uri.parse("package:" + appDependencies.packageName));
                fragment.startActivity(intent);
                break;
        }
    }
}
