/*
 * Handles clicks on the settings screen. Action 0 acts as Back; any other value logs and adds a
 * ThemeFragment to the activity's container under a fixed tag.
 */
package app.alarm.ui

import android.view.View
import welrara.com.alarmclock.MainAlarm.MainActivity
import logging.Logger
import navigation.FragmentNavigator

class ButtonClickListener(
    val owner: SettingsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.requireActivity().onBackPressed()
            else -> {
            Logger.log("themeButton")
            // Throws ClassCastException unless the owner is hosted by MainActivity.
            val activity = owner.activity as MainActivity
            val themeFragment = ThemeFragment()
            val fragmentManager = activity.supportFragmentManager
            val tag = "addThemeFragmentId"
            FragmentNavigator.addFragment(fragmentManager, activity.fragmentContainerId, themeFragment, tag, true)
        }}
    }
}
