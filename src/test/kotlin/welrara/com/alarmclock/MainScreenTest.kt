/*
 * Exercises the alarm list on MainActivity. Alarms are stored while the screen is up. The test
 * waits for the RecyclerView adapter to reach the expected count, then forces a measure and layout
 * so rows exist and their texts can be read. Row actions are checked against storage and
 * AlarmManager: the switch box, the more menu's duplicate and delete, and two deletions done
 * together in one database transaction.
 */
package welrara.com.alarmclock

import android.view.View
import android.widget.CheckBox
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AlarmWriteCallable
import app.base.AlarmListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import welrara.com.alarmclock.MainAlarm.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    /**
     * A RecyclerView creates child views only after measure and layout. The exact 1080 by 4000
     * size is tall enough for every row here, so childCount covers all items. Only attached
     * children are returned, in screen order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun listsStoredAlarmsAndChangesThemFromTheRow() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val morning0 = alarm(1700000100, 6, 30, setOf(2, 4))
        store(morning0)
        // Scheduling a two-day alarm adds two AlarmManager entries, one per repeat day.
        koin(app.alarm.scheduler.AlarmScheduler::class.java).scheduleAlarm(morning0)
        assertEquals(2, scheduledAt().size)
        // An empty day set makes a one-time alarm, shown as Never below.
        store(alarm(1700000200, 21, 5, emptySet()))
        val list = controller.get().findViewById<RecyclerView>(R.id.listView)
        waitUntil { list.adapter!!.itemCount == 2 }

        // Rows are keyed by their label text, which the alarm helper builds as label followed by
        // the id.
        val shown = rows(list).associate { text(it, R.id.label) to it }
        val morning = shown.getValue("label 1700000100")
        // 6:30 is shown in 12-hour form as 06:30 AM, and days 2 and 4 as Mon, Wed.
        assertEquals("06:30 AM", text(morning, R.id.time))
        assertEquals("Mon, Wed", text(morning, R.id.repeatDays))
        assertEquals("09:05 PM", text(shown.getValue("label 1700000200"), R.id.time))
        assertEquals("Never", text(shown.getValue("label 1700000200"), R.id.repeatDays))

        // the box turns the alarm off: stored off and out of AlarmManager; on again: back in
        val box = morning.findViewById<CheckBox>(R.id.buttonSwitch)
        box.performClick()
        waitUntil { stored(1700000100)!!.isOn.not() }
        assertTrue(scheduledAt().isEmpty())
        // The row is looked up again after the data change instead of reusing the earlier box
        // view. Switching it back on must store the alarm as on and restore both AlarmManager
        // entries.
        rows(list).first { text(it, R.id.label) == "label 1700000100" }.findViewById<CheckBox>(R.id.buttonSwitch).performClick()
        waitUntil { stored(1700000100)!!.isOn && scheduledAt().size == 2 }

        // the row menu duplicates and deletes
        fun menu(label: String, item: Int) {
            rows(list).first { text(it, R.id.label) == label }.findViewById<View>(R.id.moreBtn).performClick()
            val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        }
        menu("label 1700000200", R.id.listviewMenuDuplicate)
        // Duplicating adds a third stored alarm and a third row. Deleting the original must then
        // remove both its stored record and its row.
        waitUntil { storedAll().size == 3 && list.adapter!!.itemCount == 3 }
        menu("label 1700000200", R.id.listviewMenuDelete)
        waitUntil { stored(1700000200) == null && list.adapter!!.itemCount == 2 }
        assertNull(stored(1700000200))
    }

    @Test
    fun twoAlarmsGoneAtOnceLeaveTheThirdOnItsRow() {
        (1..3).forEach { store(alarm(1700000100L + it, 6 + it, 0, setOf(it))) }
        val list = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.listView)
        waitUntil { list.adapter!!.itemCount == 3 }
        rows(list)
        // Alarms are read from the adapter so that shown[2] is the one still expected on screen
        // after the first two are removed.
        val shown = (list.adapter as AlarmListAdapter).items.map { it.alarmObject }
        // Both writes run on the IO dispatcher inside one Room transaction, so the list sees the
        // two changes together and must drop exactly those two rows.
        runBlocking(Dispatchers.IO) {
            dao.database.runInTransaction { shown.take(2).forEach { AlarmWriteCallable(dao, it, 1).call() } }
        }
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf(shown[2].label), rows(list).map { text(it, R.id.label) })
    }
}
