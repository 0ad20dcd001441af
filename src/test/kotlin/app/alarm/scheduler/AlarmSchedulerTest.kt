/*
 * Checks the alarm storage and scheduling path under Robolectric. Alarms are written and deleted
 * through AlarmWriteCallable run by CoroutinesRoom, and are then read back through the dao.
 * AlarmScheduler registers one AlarmManager alarm per entry of alarmTimeList, and those entries
 * come from DayHelper.computeAlarmTimes. Day numbers here run from Sunday as 1 to Saturday as 7,
 * so Monday is 2. The last test changes the JVM default time zone and puts it back in a finally
 * block, since its expected result depends on that zone and later tests in the same process must
 * not see it.
 */
package app.alarm.scheduler

import android.app.AlarmManager
import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.Room
import app.alarm.AlarmObject
import app.alarm.AlarmTime
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone
import app.alarm.AlarmWriteCallable
import app.alarm.support.AlarmHelper as DayHelper
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welrara.com.alarmclock.Database.AppDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmSchedulerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds an alarm at 6:45 whose times are computed for the given days and id; every other
     * field is fixed, so two alarms made here differ only in id and days.
     */
    private fun alarm(id: Long, days: Set<Int>) = AlarmObject(
        id, 6, 45, DayHelper.computeAlarmTimes(6, 45, days, id), "tone", "uri", 5, "wake",
        AlarmDefaultType.Math, 3, Difficulty.HARD, true, 7, true
    )

    @Test
    fun storesReadsAndDeletesAlarms() = runBlocking(Dispatchers.IO) {
        // The block runs on a Dispatchers.IO thread because Room refuses queries on the main
        // thread by default.
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "appDatabase.db")
            .addMigrations(AppDatabase.migration).build()
        val dao = db.alarmDao()
        val weekly = alarm(1700000001, setOf(2, 4))
        // The last argument picks the write: 0 stores the alarm and 1, used below, deletes it; the
        // one-off alarm with no days is stored as well.
        CoroutinesRoom.execute(db, true, AlarmWriteCallable(dao, weekly, 0))
        CoroutinesRoom.execute(db, true, AlarmWriteCallable(dao, alarm(1700000002, emptySet()), 0))
        assertEquals(weekly, dao.queryAlarm(weekly.alarmId))
        // loadAlarms must return both rows, in id order.
        assertEquals(listOf(1700000001L, 1700000002L), dao.loadAlarms().map { it.alarmId })
        CoroutinesRoom.execute(db, true, AlarmWriteCallable(dao, weekly, 1))
        // After the delete only the one-off alarm remains.
        assertNull(dao.queryAlarm(weekly.alarmId))
        assertEquals(1, dao.loadAlarms().size)
        db.close()
    }

    @Test
    fun schedulesEachTimeAndCancelsThem() {
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // The in-memory database is only needed to build the scheduler; nothing is stored in this
        // test.
        val scheduler = AlarmScheduler(context, AlarmManagerScheduler(alarmManager), db.alarmDao(), IdGenerator())
        val weekly = alarm(1700000003, setOf(1, 7))
        scheduler.scheduleAlarm(weekly)
        val scheduled = shadowOf(alarmManager).scheduledAlarms
        // Days 1 and 7 give two times, and each must be registered with AlarmManager at exactly
        // its startTime.
        assertEquals(weekly.alarmTimeList.map { it.startTime }.sorted(), scheduled.map { it.triggerAtTime }.sorted())
        // The PendingIntent's saved intent must carry the alarm's database id and one of its
        // request codes under these extra keys.
        val fired = shadowOf(scheduled.first().operation).savedIntent
        assertEquals(weekly.alarmId, fired.getLongExtra("DATABASE_ID_KEY", 0))
        assertEquals(true, fired.getIntExtra("REQUEST_CODE", 0) in weekly.alarmTimeList.map { it.requestCode })
        scheduler.cancelAlarm(weekly)
        // cancelAlarm must remove every registered time, not just one.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun alarmTimesAreOnePerRepeatDayOrOneOffWithinADay() {
        val now = LocalDateTime.now()
        val past = now.minusMinutes(1)
        // a repeat day that is today at a time already gone waits a week
        val weekday = past.dayOfWeek.value % 7 + 1
        val repeat = DayHelper.computeAlarmTimes(past.hour, past.minute, setOf(weekday), 1765000123L).single() as AlarmTime
        // A repeat entry's request code is 65000123 × 10 + day, for example 650001234 for day 4;
        // its day is the weekday and isRepeat is true.
        assertEquals(listOf(65000123 * 10 + weekday, weekday, 1), listOf(repeat.requestCode, repeat.day, if (repeat.isRepeat) 1 else 0))
        // The expected start is past cut to whole minutes and moved one week on as local wall
        // time; because it is built from past's own date, it still holds when the minute taken
        // back crosses midnight.
        assertEquals(past.withSecond(0).withNano(0).plusWeeks(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), repeat.startTime)
        // with no days, one alarm that is not repeated: tomorrow when the time is gone today
        val once = DayHelper.computeAlarmTimes(past.hour, past.minute, emptySet(), 1765000123L).single() as AlarmTime
        // A one-off entry has no day, so its request code is just -65000123 and isRepeat is false.
        assertEquals(listOf(-65000123, false), listOf(once.requestCode, once.isRepeat))
        assertEquals(past.withSecond(0).withNano(0).plusDays(1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), once.startTime)
    }

    @Test
    fun nextStartTimeMovesOnByWholeWeeks() {
        val week = 7 * 86400000L
        // week is 604,800,000 ms. A stored time exactly one week before now counts as gone, so the
        // result is two weeks on. A stored time still ahead (5000 against 4000) comes back
        // unchanged.
        assertEquals(1000 + 2 * week, AlarmScheduler.nextStartTime(1000, 1000 + week, 7))
        assertEquals(5000L, AlarmScheduler.nextStartTime(5000, 4000, 7))
        // across the end of summer time a Monday 07:00 alarm stays at 07:00
        val zone = TimeZone.getDefault()
        // The zone has to be the JVM default because the expected result depends on it.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val berlin = ZoneId.of("Europe/Berlin")
            // The stored Monday 07:00 falls in summer time and the next Monday is ten weeks later
            // in winter time; adding ten weeks of milliseconds would land at 06:00, so the
            // expected answer is that Monday at 07:00 local.
            val stored = ZonedDateTime.of(2026, 10, 12, 7, 0, 0, 0, berlin).toInstant().toEpochMilli()
            val boot = ZonedDateTime.of(2026, 12, 15, 12, 0, 0, 0, berlin).toInstant().toEpochMilli()
            assertEquals(ZonedDateTime.of(2026, 12, 21, 7, 0, 0, 0, berlin).toInstant().toEpochMilli(), AlarmScheduler.nextStartTime(stored, boot, 7))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
