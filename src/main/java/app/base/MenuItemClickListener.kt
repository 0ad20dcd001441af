/*
 * Handles picks in the main popup menu by matching the item id against known menu ids and running
 * the matching action through the host fragment. Actions include showing the about or settings
 * screen in the activity's fragment container, opening the store page, sharing, listing the
 * developer's apps in the store, launching the paywall, and sending feedback. It returns true for
 * a listed id and false for any other, so the menu treats unknown items as not consumed.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu

import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R

import app.alarm.support.AppUpdateHelper
import app.alarm.ui.AboutFragment
import app.alarm.ui.SettingsFragment
import navigation.FragmentNavigator

class MenuItemClickListener(val host:MainFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Starts true and only the else branch clears it, so every listed id counts as handled
        // even when its action is skipped because the activity is gone.
        var mnuItemClicked = true
        val id = item.itemId
        when {
            id == R.id.menuAbout -> {
                // The activity is null when the fragment is detached, and the about screen is then
                // not shown.
                val eActivity=this.host.activity
                if (eActivity != null) {
                    val fragmentManager = eActivity.supportFragmentManager
                    if (fragmentManager != null) {
                        // The about screen is added over the current content, while settings below
                        // replaces it.
                        FragmentNavigator.addFragment(fragmentManager, R.id.mainActivityFragmentContainer, AboutFragment(), "aboutFragment", true)
                    }
                }
            }
            id == R.id.menuRate -> {
                this@MenuItemClickListener.host.dialogHelper.openStorePage(this.host.activity)
            }
            id == R.id.menuUpdate -> {
                // Update uses the same store page as rate.
                this@MenuItemClickListener.host.dialogHelper.openStorePage(this.host.activity)
            }
            id == R.id.menuSetting -> {
                val eActivity=this.host.activity
                if (eActivity != null) {
                    val fragmentManager = eActivity.supportFragmentManager
                    if (fragmentManager != null) {
                        FragmentNavigator.replaceFragment(fragmentManager, R.id.mainActivityFragmentContainer, SettingsFragment(), "settingFragment", true)
                    }
                }
            }
            id == R.id.menuShare -> {
                val eActivity=this.host.activity
                if (eActivity != null && eActivity.supportFragmentManager!=null){
                // The same null check as the other branches is done first, so sharing is skipped
                // when the fragment is detached.
                this@MenuItemClickListener.host.dialogHelper.shareApp(this.host.activity)}
            }
            id == R.id.moreAPP -> {
                val eActivity=this.host.activity
                if (eActivity != null && eActivity.supportFragmentManager!=null){
                // requireContext throws when the fragment is detached, which the activity check
                // above rules out.
                val context: Context = this@MenuItemClickListener.host.requireContext()
                val developerName = "Example Studio"
                // Spaces become plus signs for the query, so this name gives id=Example+Studio.
                val developerUrl = ("https://play.google.com/store/apps/developer?id="
                        + developerName.replace(
                    ' ', '+'
                ))
                // The market scheme opens the store app; if starting it throws, such as when no
                // app handles it, the web developer page is opened instead.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:$developerName")
                        )
                    )
                } catch (anfe: Exception) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(developerUrl)
                        )
                    )
                }}
            }
            id == R.id.premiumUpgrade -> {
                (this.host.requireActivity() as MainActivity).paywallLauncher.launch()
            }
            id == R.id.feedback -> {
                // Unlike the branches above, requireActivity throws instead of skipping when the
                // fragment is detached.
                AppUpdateHelper.sendFeedbackEmail(this.host.requireActivity())
            }
            else -> mnuItemClicked = false
        }
        return mnuItemClicked
    }
}
