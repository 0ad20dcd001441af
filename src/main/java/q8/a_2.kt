package q8

import android.widget.CompoundButton
import app.alarm.ui.ThemeFragment

/** Kind 1: the theme screen's dark switch keeps whether the dark themes are chosen. */
class a_2(val kind: Int, val fragment: ThemeFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val prefs = fragment.preferences
        prefs.preferences.edit().putBoolean(prefs.darkModeKey, isChecked).apply()
    }
}
