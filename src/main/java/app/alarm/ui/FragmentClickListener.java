/*
 * Click handler for the About screen's buttons: action 0 is set on the rate button and action 1 on
 * the update button. Each branch fetches the fragment's AboutViewModel and calls its
 * AppUpdateHelper's openStorePage with the fragment's activity.
 */
package app.alarm.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.alarm.support.Checks;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final AboutFragment fragment;

    public FragmentClickListener(AboutFragment aboutFragment, int i) {
        this.action = i;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AboutFragment aboutFragment = this.fragment;
        // Any value other than 0 takes the default branch, which does the same as case 0, so both
        // buttons open the store page.
        switch (i) {
            case 0:
                int i2 = AboutFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", aboutFragment);
                AboutViewModel aboutViewModel = (AboutViewModel) aboutFragment.viewModel.getValue();
                FragmentActivity requireActivity = aboutFragment.getActivity();
                aboutViewModel.navigator.openStorePage(requireActivity);
                return;
            default:
                int i3 = AboutFragment.DEFAULT_INDEX;
                Checks.checkNotNullParameter("this$0", aboutFragment);
                AboutViewModel aboutViewModel2 = (AboutViewModel) aboutFragment.viewModel.getValue();
                FragmentActivity requireActivity2 = aboutFragment.getActivity();
                aboutViewModel2.navigator.openStorePage(requireActivity2);
                return;
        }
    }
}
