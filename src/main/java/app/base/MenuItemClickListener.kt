package app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu

import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R

import app.alarm.ui.AboutFragment
import app.alarm.ui.SettingsFragment
import navigation.FragmentNavigator

class MenuItemClickListener(val host:MainFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Stays true for every known id, even when navigation is skipped. Only unknown ids return
        // false, so the click can be handled elsewhere.
        var mnuItemClicked = true
        val id = item.itemId
        when {
            id == R.id.menuAbout -> {
                val eActivity=this.host.e()
                // Navigation happens only when both e() and its f() are non-null. Otherwise the
                // tap does nothing.
                if (eActivity != null) {
                    val fragmentManager = eActivity.f()
                    if (fragmentManager != null) {
                        FragmentNavigator.navigateTo(fragmentManager, R.id.mainActivityFragmentContainer, AboutFragment(), "aboutFragment", true)
                    }
                }
            }
            id == R.id.menuRate -> {
                // Rate and Update open the same store page.
                this@MenuItemClickListener.host.dialogHelper.openStorePage(this.host.e())
            }
            id == R.id.menuUpdate -> {
                this@MenuItemClickListener.host.dialogHelper.openStorePage(this.host.e())
            }
            id == R.id.menuSetting -> {
                val eActivity=this.host.e()
                if (eActivity != null) {
                    val fragmentManager = eActivity.f()
                    if (fragmentManager != null) {
                        FragmentNavigator.navigateTo(fragmentManager, R.id.mainActivityFragmentContainer, SettingsFragment(), "settingFragment", true)
                    }
                }
            }
            id == R.id.menuShare -> {
                val eActivity=this.host.e()
                // f() is only checked here, matching the navigation items' guard.
                if (eActivity != null && eActivity.f()!=null){
                this@MenuItemClickListener.host.dialogHelper.shareApp(this.host.e())}
            }
            id == R.id.moreAPP -> {
                val eActivity=this.host.e()
                if (eActivity != null && eActivity.f()!=null){
                val context: Context = this@MenuItemClickListener.host.K()
                val developerName = "Example Studio"
                // Spaces become '+' so the name fits the web URL query.
                val developerUrl = ("https://play.google.com/store/apps/developer?id="
                        + developerName.replace(
                    ' ', '+'
                ))
                // The market URI is tried first. Any exception, such as no app handling it, falls
                // back to the web URL.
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
                (this.host.J() as MainActivity).paywallLauncher.launch()
            }
            id == R.id.feedback -> {
                this@MenuItemClickListener.host.dialogHelper.sendFeedbackEmail(this.host.J())
            }
            else -> mnuItemClicked = false
        }
        return mnuItemClicked
    }
}
