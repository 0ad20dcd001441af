/*
 * Handles the dialog buttons for MainFragment, with kind choosing the action. Kinds 0 to 2 answer
 * the rating prompt: each writes a time under shouldRateAppKey, calls the fragment's dialog helper
 * and logs an analytics event. Kind 3 opens the store page through the view model's update
 * checker. Any other kind writes a postponement time under shouldAskUpdateAppKey.
 */
package app.base;

import analytics.Analytics;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import viewmodel.MainViewModel;

import app.di2.PreferenceKeys;
import app.alarm.support.Checks;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;
    public final int kind;

    public RatingDialogClickListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int caseId = kind;
        MainFragment main = fragment;
        switch (caseId) {
            case 0:
                {
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    // Kind 0 passes getActivity, which is null once the fragment is detached.
                    // Kinds 1 and 2 use requireActivity, which throws instead.
                    main.dialogHelper.onRateAccepted(main.getActivity());
                    PreferenceKeys keys = main.settingsStore;
                    // Long.MAX_VALUE takes the place of the future time written by kinds 1 and 2;
                    // no later clock reading can pass it.
                    keys.preferences.edit().putLong(keys.shouldRateAppKey, Long.MAX_VALUE).apply();
                    Analytics.getInstance().logEvent("show_dialog_ask_for_rating_yes", null);
                    return;
                }
            case 1:
                {
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    // 86400000 ms is 24 hours, so this answer stores the current time plus one
                    // day.
                    long time = System.currentTimeMillis() + 86400000L;
                    PreferenceKeys keys = main.settingsStore;
                    keys.preferences.edit().putLong(keys.shouldRateAppKey, time).apply();
                    FragmentActivity lifecycleOwner = main.requireActivity();
                    main.dialogHelper.onRateDeclined(lifecycleOwner);
                    Analytics.getInstance().logEvent("show_dialog_ask_for_rating_no", null);
                    return;
                }
            case 2:
                {
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    // 604800000 ms is 7 days, the wait stored for the later answer.
                    long time = System.currentTimeMillis() + 604800000L;
                    PreferenceKeys keys = main.settingsStore;
                    keys.preferences.edit().putLong(keys.shouldRateAppKey, time).apply();
                    FragmentActivity lifecycleOwner = main.requireActivity();
                    main.dialogHelper.onRateDeclined(lifecycleOwner);
                    Analytics.getInstance().logEvent("show_dialog_ask_for_rating_later", null);
                    return;
                }
            case 3:
                {
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    MainViewModel viewModel = main.getMainViewModel();
                    FragmentActivity lifecycleOwner = main.requireActivity();
                    viewModel.getClass();
                    viewModel.updateChecker.openStorePage(lifecycleOwner);
                    return;
                }
            default:
                {
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    // 259200000 ms is 3 days. This branch writes the update key, not the rating
                    // key, and logs no event.
                    long time = System.currentTimeMillis() + 259200000L;
                    PreferenceKeys keys = main.settingsStore;
                    keys.preferences.edit().putLong(keys.shouldAskUpdateAppKey, time).apply();
                    return;
                }
        }
    }
}
