/*
 * Shared base for alarm dismiss screens: its helpers read the ringing alarm through one view model
 * shared with the hosting activity to build the snooze label and check snooze, format a TextClock
 * from a stored preference, and leave the screen either by opening the main activity or by ending
 * the whole process.
 */
package alarm.dismiss

import android.content.Intent
import android.widget.TextClock
import app.base.AppBaseFragment
import app.di2.PreferenceKeys
import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R
import kotlin.system.exitProcess
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

open class  AlarmDismissFragment : AppBaseFragment() {

    /**
     * The AlarmViewModel of the hosting activity, which holds the ringing alarm
     */
    private val lazyViewModel: AlarmViewModel by activityViewModel()
    /**
     * Resolved from Koin when the fragment is constructed.
     */
    val clockPreferences: PreferenceKeys = get()

    fun exitApp() {
        activity?.finishAndRemoveTask()
        // Stops the process after the task is removed.
        exitProcess(0)
    }

    fun getSnoozeLabel() : String {
        // The snooze value is both the plural count and the format argument.
        return getString(R.string.Snooze) +"\n" + resources.getQuantityString(R.plurals.minute, getAlarmViewModel().getAlarm().snooze, getAlarmViewModel().getAlarm().snooze)
    }

    /**
     * @return the instance of the [AlarmViewModel] associated with this Fragment.
     */
    open fun getAlarmViewModel(): AlarmViewModel {
        return lazyViewModel
    }

    fun hasSnoozeRemaining() : Boolean {
        // Zero or a negative snooze counts as none left.
        return getAlarmViewModel().getAlarm().snooze > 0
    }

    fun openMainActivity() {
        val homeIntent = Intent(requireContext(), MainActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
        requireActivity().finish()
    }

    fun applyClockFormat(clock: TextClock){
        // A missing preference counts as true, the 12-hour pattern.
        val timeMode: Boolean = clockPreferences.preferences.getBoolean(clockPreferences.timeModeKey, true)
        if (timeMode) {
            // Both patterns get the same value, so the preference decides the format whatever the
            // device's 24-hour setting.
            clock.format12Hour = "hh:mm:ss a"
            clock.format24Hour = "hh:mm:ss a"
        } else {
            clock.format12Hour = "HH:mm:ss"
            clock.format24Hour = "HH:mm:ss"
        }
    }
}
