/*
 * Gives the Robolectric tests of the alarm app one base: Koin lookups, alarm rows built the way
 * the app computes them, and Room reads and writes made from the test thread. Each read or write
 * blocks under runBlocking on Dispatchers.IO until Room answers, and a write runs
 * AlarmWriteCallable inside a transaction. waitUntil pumps the main looper so results that
 * background work posts there reach the code under test. scheduledAt reads back what the shadow
 * AlarmManager was given, so a test can store alarms, wait, and compare trigger times.
 */
package welrara.com.alarmclock

import android.app.AlarmManager
import androidx.room.CoroutinesRoom
import app.alarm.AlarmDaoHolder
import app.alarm.AlarmObject
import app.alarm.AlarmWriteCallable
import app.alarm.support.AlarmHelper
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/** What the app's tests share: Koin is stopped after each test, as the next test starts the app again. */
abstract class AppTest {
    /** Every sound plays for a second on Robolectric's media player, as on a device. */
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    @After
    fun stopApp() = stopKoin()

    /**
     * Resolves from the global Koin context, so it only works while the app's Koin is started;
     * once stopApp has run, the lookup fails.
     */
    fun <T : Any> koin(type: Class<T>): T = GlobalContext.get().get(type.kotlin)

    val dao: AlarmDaoHolder get() = koin(AlarmDaoHolder::class.java)

    val alarmManager: AlarmManager
        get() = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)!!

    /** Runs the main looper until [done] holds, giving background work up to five seconds. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // The deadline is checked before each round, so at 10 ms a round a condition that never
        // holds fails after roughly 500 rounds with "timed out".
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // One more drain after done() holds delivers whatever the round that made it true posted
        // to the main looper.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The alarm times come from AlarmHelper.computeAlarmTimes with the same hour, minute, days and
     * id, so a stored row carries the times the app itself would compute; the fixed arguments fill
     * the remaining AlarmObject fields in order.
     */
    fun alarm(id: Long, hour: Int, minute: Int, days: Set<Int>, on: Boolean = true, type: AlarmDefaultType = AlarmDefaultType.DEFAULT, snooze: Int = 5,
              sound: String = "file:///android_asset/default_alarm_sound.mp3") =
        AlarmObject(
            id, hour, minute, AlarmHelper.computeAlarmTimes(hour, minute, days, id), "tone",
            sound, snooze, "label $id", type, 2, Difficulty.EASY, true, 7, on
        )

    fun store(alarm: AlarmObject) = runBlocking(Dispatchers.IO) {
        // The true argument makes Room run the callable in a transaction, and runBlocking holds
        // the test until the write has finished.
        CoroutinesRoom.execute(dao.database, true, AlarmWriteCallable(dao, alarm, 0))
    }

    fun stored(id: Long): AlarmObject? = runBlocking(Dispatchers.IO) { dao.queryAlarm(id) }

    fun storedAll(): List<AlarmObject> = runBlocking(Dispatchers.IO) { dao.loadAlarms() }

    /**
     * Sorting by trigger time lets a test compare against expected times without depending on the
     * order the app scheduled them in.
     */
    fun scheduledAt(): List<Long> = shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtTime }.sorted()
}
