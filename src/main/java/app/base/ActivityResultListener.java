/*
 * Receives the Boolean result of an activity-result request made for MainFragment and, only when
 * that result is true, schedules the daily notification using the fragment's context.
 */
package app.base;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.session.AppHelper;
import app.alarm.support.Checks;

public final class ActivityResultListener implements ActivityResultCallback<Boolean> {
    public final MainFragment fragment;

    public ActivityResultListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean obj) {
        boolean isAllPermissionsGranted = ((Boolean) obj).booleanValue();
        int i = MainFragment.flags;
        Fragment this$0 = this.fragment;
        Checks.checkParameter("this$0", this$0);
        if (isAllPermissionsGranted) {
            // requireContext throws if the fragment is no longer attached when the result arrives.
            AppHelper.scheduleDailyNotification(this$0.requireContext());
        }
    }
}
