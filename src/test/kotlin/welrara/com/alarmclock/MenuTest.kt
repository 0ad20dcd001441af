/*
 * Covers the main menu of MainActivity and the screens and prompts it leads to: about, settings,
 * store and share links, feedback mail, billing, the hour format, the colour theme, startup
 * prompts and the daily reminder. Each test calls open to build a fresh activity. The menu helper
 * then opens the popup and fires its click listener directly, and started takes the next activity
 * intent the app recorded. Remote config defaults and stored preference values are set before
 * open, because they are read when the screen starts.
 */
package welrara.com.alarmclock

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import app.di2.PreferenceKeys
import app.premium.PremiumState
import billing.CustomerInfoCallback
import billing.PurchasesViewModel
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import welrara.com.alarmclock.MainAlarm.MainActivity

@RunWith(RobolectricTestRunner::class)
class MenuTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by open, which every test must call before main is read.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    private fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Taps the menu button, takes the latest popup and calls its listener with the item, then
     * gives the helper a step so that fragments and activity starts can settle.
     */
    private fun menu(item: Int) {
        main.findViewById<View>(R.id.menuButton).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        waitUntil { true }
    }

    /**
     * Each call takes one recorded start off the application's queue, so calls must follow the
     * menu actions in the same order.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun menuEntriesOpenTheirScreensAndPages() {
        open()
        menu(R.id.menuAbout)
        // The about page fills in its update status after opening, so the test waits for the
        // latest-version text before checking that the update button is gone.
        waitUntil { main.findViewById<TextView>(R.id.aboutUpdateStatus)?.text == main.getString(R.string.ThisIsLatestVersion) }
        assertEquals(main.getString(R.string.Version) + " 4.3.9", main.findViewById<TextView>(R.id.aboutTextVersion).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.aboutUpdateButton).visibility)
        main.findViewById<View>(R.id.aboutRateButton).performClick()
        assertEquals("market://details?id=welrara.com.alarmclock", started().dataString)
        // Back closes the about page before the next menu action.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { true }

        menu(R.id.menuSetting)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("settingFragment"))
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { true }
        menu(R.id.menuRate)
        assertEquals("market://details?id=welrara.com.alarmclock", started().dataString)
        menu(R.id.menuUpdate)
        assertEquals("market://details?id=welrara.com.alarmclock", started().dataString)
        menu(R.id.moreAPP)
        assertEquals("market://search?q=pub:Example Studio", started().dataString)
        menu(R.id.menuShare)
        // Share starts a chooser, and the SEND intent is the one wrapped in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        menu(R.id.feedback)
        assertEquals("mailto:", started().dataString)
        // with no mail app the screen stays up
        shadowOf(app).checkActivities(true)
        menu(R.id.feedback)
        assertEquals(false, main.isFinishing)
    }

    @Test
    fun billingAnswersUnpaidSoPremiumStaysOffUntilAnEntitlementIsActive() {
        open()
        // Opening the upgrade entry leaves premium off. Premium only turns on once the customer
        // info callback receives an entitlement named premium that is marked active.
        menu(R.id.premiumUpgrade)
        assertEquals(false, koin(PremiumState::class.java).isPremium)
        val paid = CustomerInfo(EntitlementInfos(mapOf("premium" to EntitlementInfo("premium", true))))
        CustomerInfoCallback(koin(PurchasesViewModel::class.java)).onReceived(paid)
        assertEquals(true, koin(PremiumState::class.java).isPremium)
    }

    @Test
    fun theHourFormChosenInSettingsShowsOnTheListOnReturn() {
        store(alarm(1700000300, 21, 5, emptySet()))
        store(alarm(1700000301, 0, 15, emptySet()))
        open()
        // Opens settings, picks a time mode, leaves with cancel and waits for the settings
        // fragment to go. It then lays out the list and returns the two time texts sorted, so row
        // order does not matter. The chosen mode is expected to take effect even though the dialog
        // was left with cancel.
        fun chooseAndReturn(mode: Int): List<String> {
            menu(R.id.menuSetting)
            main.findViewById<View>(mode).performClick()
            main.findViewById<View>(R.id.settingCancel).performClick()
            waitUntil { main.supportFragmentManager.findFragmentByTag("settingFragment") == null }
            val list = main.findViewById<RecyclerView>(R.id.listView)
            waitUntil { list.adapter!!.itemCount == 2 }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            return (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.time).text.toString() }.sorted()
        }
        // In 24-hour mode 21:05 and 0:15 read 21:05 and 00:15. In 12-hour mode they read 09:05 PM
        // and 12:15 AM, with the zero hour shown as 12.
        assertEquals(listOf("00:15", "21:05"), chooseAndReturn(R.id.timeMode24Hour))
        assertEquals(listOf("09:05 PM", "12:15 AM"), chooseAndReturn(R.id.timeMode12Hour))
    }

    @Test
    fun aThemeColourIsStoredAndTheRecreatedScreenUsesIt() {
        open()
        menu(R.id.menuSetting)
        main.findViewById<View>(R.id.themeButton).performClick()
        waitUntil { main.findViewById<View>(R.id.themeGreen) != null }
        main.findViewById<View>(R.id.themeGreen).performClick()
        waitUntil { true }
        val keys = koin(PreferenceKeys::class.java)
        assertEquals("AppLightThemeGreen", keys.preferences.getString(keys.appThemeNameKey, null))
        // Recreating the activity makes the theme be applied again on create from the stored theme
        // name.
        controller.recreate()
        val primary = TypedValue()
        // Resolving colorPrimary with resolveRefs true puts the final colour value in data, so it
        // can be compared with the green colour resource.
        main.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true)
        assertEquals(ContextCompat.getColor(main, R.color.green), primary.data)
    }

    @Test
    fun oneWeeklyThemePromptThenTheRatingPromptOnlyAfterThirtyDays() {
        // The remote config default turns on the feedback and sharing dialogs that the rating
        // prompt depends on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_show_feedback_sharing_dialogs" to true))
        // Resets ShadowDialog so that the latest dialog can only come from this open, builds a
        // fresh MainActivity and returns the message of the dialog still showing, or null when
        // there is none.
        fun prompt(): String? {
            ShadowDialog.reset()
            open()
            waitUntil { true }
            return (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }
        // The first start shows the theme prompt. The immediate second start shows nothing,
        // because the theme prompt is weekly and the install is too recent for rating.
        assertEquals(app.getString(R.string.Do_you_want_to_custom_app_UI), prompt())
        // installed just now: no rating yet, and feedback and share only get their first dates
        assertNull(prompt())
        val keys = koin(PreferenceKeys::class.java)
        // 29 days is 29 × 86,400,000 = 2,505,600,000 ms before now, which is still too soon for
        // rating. 31 days passes the threshold, which lies between the two, and brings up the
        // rating prompt.
        keys.preferences.edit().putLong(keys.userInstallAppKey, System.currentTimeMillis() - 29 * 86400_000L).commit()
        assertNull(prompt())
        keys.preferences.edit().putLong(keys.userInstallAppKey, System.currentTimeMillis() - 31 * 86400_000L).commit()
        assertEquals(app.getString(R.string.Do_you_want_to_rate_this_app), prompt())
    }

    @Test
    fun theDailyReminderIsScheduledAndPostsItsNotification() {
        // The remote config default enables the reminder, and the notification permission is
        // granted so it can post.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_reminder_notification_enabled" to true))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        open()
        // The reminder is the only scheduled entry whose PendingIntent is a broadcast, and it
        // repeats every 24 × 3,600,000 ms, which is one day.
        val reminder = shadowOf(alarmManager).scheduledAlarms.single { shadowOf(it.operation).isBroadcast }
        assertEquals(24 * 3600_000L, reminder.interval)
        // Sending the PendingIntent delivers the reminder broadcast. Exactly one notification must
        // then be posted on the reminder channel, and tapping it must open MainActivity.
        reminder.operation!!.send()
        waitUntil { true }
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("REMINDER_NOTIFICATION_CHANNEL_ID", posted.channelId)
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
