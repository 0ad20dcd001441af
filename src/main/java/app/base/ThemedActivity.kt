/*
 * Base activity that, in onCreate, reads the saved theme name from injected preferences, applies
 * the matching style resource, and reports the chosen theme to analytics and the log. Subclasses
 * get the theme by calling super.onCreate.
 */
package app.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity as CompatActivity
import androidx.appcompat.app.AppCompatDelegate as CompatDelegate

import app.di2.PreferenceKeys

import analytics.Analytics

import org.koin.android.ext.android.get

import logging.Logger

import welrara.com.alarmclock.R

abstract class ThemedActivity : CompatActivity() {

    /**
     * Resolved from Koin when the activity is constructed, so a PreferenceKeys definition must be
     * registered before any subclass is created.
     */
    val preferenceKeys: PreferenceKeys =
        get<PreferenceKeys>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeName = preferenceKeys.preferences.getString(preferenceKeys.appThemeNameKey, null)
        // Unknown or missing theme names fall back to the light pink theme
        val themeResId = when (themeName) {
            "AppDarkThemeBlue" -> R.style.AppDarkThemeBlue
            "AppDarkThemePink" -> R.style.AppDarkThemePink
            "AppLightThemePurple" -> R.style.AppLightThemePurple
            "AppLightThemeYellow" -> R.style.AppLightThemeYellow
            "AppLightThemeRed" -> R.style.AppLightThemeRed
            "AppDarkThemePurple" -> R.style.AppDarkThemePurple
            "AppDarkThemeYellow" -> R.style.AppDarkThemeYellow
            "AppDarkThemeGreen" -> R.style.AppDarkThemeGreen
            "AppDarkThemeOrgan" -> R.style.AppDarkThemeOrgan
            "AppLightThemeBlue" -> R.style.AppLightThemeBlue
            "AppLightThemePink" -> R.style.AppLightThemePink
            "AppLightThemeGreen" -> R.style.AppLightThemeGreen
            "AppLightThemeOrgan" -> R.style.AppLightThemeOrgan
            "AppDarkThemeRed" -> R.style.AppDarkThemeRed
            else -> R.style.AppLightThemePink
        }
        // Styles apply to views inflated after this call, so subclasses must set their content
        // after super.onCreate.
        setTheme(themeResId)
        // The reported value joins the stored name, or "default" when none is saved, with the
        // dark-mode flag, e.g. no name and flag true give "default_dark"; the flag is read on its
        // own and need not match the dark or light style picked above.
        val themeDesc = (themeName ?: "default") + "_" +
                (if (preferenceKeys.preferences.getBoolean(preferenceKeys.darkModeKey, false)) "dark" else "light")
        val bundle = Bundle().apply {
            putString("theme_name", themeDesc)
        }
        // Logged on every onCreate, so a recreated activity reports the theme again.
        Analytics.instance().logEvent("app_theme", bundle)
        Logger.logger(
            "theme " + themeName + "  AppCompatDelegate.getDefaultNightMode() " + CompatDelegate.getDefaultNightMode()
        )
    }
}
