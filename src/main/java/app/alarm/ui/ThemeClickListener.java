/*
 * Click handler for the theme screen: actions 0 to 6 each choose a colour and pass a theme name to
 * ThemeFragment.applyTheme, and any other action goes back through the activity's onBackPressed.
 * The Dark or Light variant of each name comes from the checked state of the binding's P view,
 * cast to SwitchCompat and read at click time rather than when the listener is made.
 */
package app.alarm.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import binding.TenViewBinding;

import app.alarm.support.Checks;

public final class ThemeClickListener implements View.OnClickListener {
    public final int action;
    public final ThemeFragment fragment;

    public ThemeClickListener(ThemeFragment themeFragment, int i) {
        this.action = i;
        this.fragment = themeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ThemeFragment themeFragment = this.fragment;
        // Colour by action: 0 pink, 1 blue, 2 green, 3 yellow, 4 purple, 5 red, 6 Organ; for
        // example, action 2 with P checked applies "AppDarkThemeGreen" and with P unchecked
        // "AppLightThemeGreen".
        switch (i) {
            case 0:
                int i2 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding = themeFragment.binding;
                // checkNotNull throws if binding is null at click time, so colour clicks need the
                // fragment's binding to be in place.
                Checks.checkNotNull(themeBinding);
                themeFragment.applyTheme(((SwitchCompat) themeBinding.P).isChecked() ? "AppDarkThemePink" : "AppLightThemePink");
                return;
            case 1:
                int i3 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding2 = themeFragment.binding;
                Checks.checkNotNull(themeBinding2);
                themeFragment.applyTheme(((SwitchCompat) themeBinding2.P).isChecked() ? "AppDarkThemeBlue" : "AppLightThemeBlue");
                return;
            case 2:
                int i4 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding3 = themeFragment.binding;
                Checks.checkNotNull(themeBinding3);
                themeFragment.applyTheme(((SwitchCompat) themeBinding3.P).isChecked() ? "AppDarkThemeGreen" : "AppLightThemeGreen");
                return;
            case 3:
                int i5 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding4 = themeFragment.binding;
                Checks.checkNotNull(themeBinding4);
                themeFragment.applyTheme(((SwitchCompat) themeBinding4.P).isChecked() ? "AppDarkThemeYellow" : "AppLightThemeYellow");
                return;
            case 4:
                int i6 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding5 = themeFragment.binding;
                Checks.checkNotNull(themeBinding5);
                themeFragment.applyTheme(((SwitchCompat) themeBinding5.P).isChecked() ? "AppDarkThemePurple" : "AppLightThemePurple");
                return;
            case 5:
                int i7 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding6 = themeFragment.binding;
                Checks.checkNotNull(themeBinding6);
                themeFragment.applyTheme(((SwitchCompat) themeBinding6.P).isChecked() ? "AppDarkThemeRed" : "AppLightThemeRed");
                return;
            case 6:
                int i8 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                TenViewBinding themeBinding7 = themeFragment.binding;
                Checks.checkNotNull(themeBinding7);
                themeFragment.applyTheme(((SwitchCompat) themeBinding7.P).isChecked() ? "AppDarkThemeOrgan" : "AppLightThemeOrgan");
                return;
            // This branch never reads the binding, so the back action works whether or not binding
            // is set.
            default:
                int i9 = ThemeFragment.INDEX_UNSET;
                Checks.checkNotNullParameter("this$0", themeFragment);
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                themeFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
