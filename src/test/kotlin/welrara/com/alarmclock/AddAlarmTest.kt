/*
 * Drives MainActivity's add and edit alarm screens end to end under Robolectric. The test clicks
 * through the add fragment and its repeat and label dialogs, saves, and checks both the stored
 * alarm and the AlarmManager schedule. It then opens the list row to edit the alarm and checks the
 * stored row and the schedule again. Each wait polls until asynchronous work has shown up in the
 * fragment manager, the database or the list.
 */
package welrara.com.alarmclock

import android.app.NotificationManager
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings
import welrara.com.alarmclock.MainAlarm.MainActivity

@RunWith(RobolectricTestRunner::class)
class AddAlarmTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun grantWhatSaveChecks() {
        val app = RuntimeEnvironment.getApplication()
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Looks up a view inside the add fragment; requireView throws if that fragment has no view
     * yet.
     */
    private fun <T : View> view(id: Int): T = activity.supportFragmentManager.findFragmentByTag("addAlarmFragmentId")!!.requireView().findViewById(id)

    private fun dialog(tag: String): View {
        // The dialog fragment is shown asynchronously, so its view is read only after it appears.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun fill(hour: Int, minute: Int, label: String, snooze: Int) {
        view<TimePicker>(R.id.timePicker).apply { this.hour = hour; this.minute = minute }
        view<View>(R.id.addAlarmLabelButton).performClick()
        val labelDialog = dialog("DialogLabelTag")
        labelDialog.findViewById<AppCompatEditText>(R.id.dialogLabelEditText).setText(label)
        labelDialog.findViewById<Button>(R.id.dialogLabelButtonOk).performClick()
        val seekBar = view<SeekBar>(R.id.snooze)
        // Setting progress in code does not call onStopTrackingTouch, so the listener is called by
        // hand for the fragment to take the value.
        seekBar.progress = snooze
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        waitUntil { true }
    }

    @Test
    fun addsAnAlarmAndEditsItInPlace() {
        activity.findViewById<View>(R.id.addAlarmButton).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("addAlarmFragmentId")?.view != null }
        view<View>(R.id.addAlarmRepeatButton).performClick()
        val days = dialog("RepeatDialogTag")
        // Monday and Wednesday must be stored as days 2 and 4.
        days.findViewById<SwitchCompat>(R.id.mondaySwitch).performClick()
        days.findViewById<SwitchCompat>(R.id.wednesdaySwitch).performClick()
        (activity.supportFragmentManager.findFragmentByTag("RepeatDialogTag") as DialogFragment).dismiss()
        fill(6, 45, "gym", 5)
        assertEquals("Mon, Wed", view<TextView>(R.id.addAlarmRepeatText).text.toString())
        assertEquals("gym", view<TextView>(R.id.labelTitle).text.toString())
        assertEquals("5 minutes", view<TextView>(R.id.snoozeTitle).text.toString())
        // leaving for a picker or a permission screen and coming back keeps the time that was set
        controller.pause().stop().start().resume()
        view<View>(R.id.saveButton).performClick()

        // Saving stores the alarm and closes the fragment, and both must have happened before the
        // checks.
        waitUntil { storedAll().size == 1 && activity.supportFragmentManager.findFragmentByTag("addAlarmFragmentId") == null }
        val saved = storedAll().single()
        assertEquals(listOf(6, 45, 5, true), listOf(saved.hour, saved.minute, saved.snooze, saved.isOn))
        assertEquals("gym", saved.label)
        assertEquals(setOf(2, 4), saved.alarmTimeList.map { it.day }.toSet())
        // Every stored start time must be scheduled, and nothing else.
        assertEquals(saved.alarmTimeList.map { it.startTime }.sorted(), scheduledAt())
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        waitUntil { list.adapter!!.itemCount == 1 }

        // tapping the row edits the alarm; an empty label is kept and save replaces it in place
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        // Measuring and laying out the list by hand gives it row views, so row 0 can be reached
        // and clicked.
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).findViewById<View>(R.id.background).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("addAlarmFragmentId")?.view != null }
        // The edit screen must open filled with the stored values.
        assertEquals(6, view<TimePicker>(R.id.timePicker).hour)
        assertEquals("gym", view<TextView>(R.id.labelTitle).text.toString())
        fill(7, 10, "", 0)
        controller.pause().stop().start().resume()
        view<View>(R.id.saveButton).performClick()
        // A single row with hour 7 shows that the edit replaced the alarm rather than adding one.
        waitUntil { storedAll().singleOrNull()?.hour == 7 }
        val edited = storedAll().single()
        assertEquals(listOf(7, 10, 0, ""), listOf(edited.hour, edited.minute, edited.snooze, edited.label))
        // Since the schedule must equal the edited times alone, none of the 6:45 times may remain.
        assertEquals(edited.alarmTimeList.map { it.startTime }.sorted(), scheduledAt())
    }
}
