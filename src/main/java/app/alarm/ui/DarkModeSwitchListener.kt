/*
 * Saves the theme screen's dark switch into shared preferences on every change.
 */
package app.alarm.ui

import android.widget.CompoundButton

/** Kind 1: the theme screen's dark switch keeps whether the dark themes are chosen. */
class DarkModeSwitchListener(val kind: Int, val fragment: ThemeFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val prefs = fragment.preferences
        // apply writes in the background, so the switch does not wait for the disk.
        prefs.preferences.edit().putBoolean(prefs.darkModeKey, isChecked).apply()
    }
}
