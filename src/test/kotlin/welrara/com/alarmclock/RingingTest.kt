/*
 * Follows an alarm from AlarmManager to the ringing screen and back. ring stores and schedules an
 * alarm and fires its PendingIntent, then builds AlarmReceiverActivity from the intent that starts
 * and returns the dismiss fragment matching the alarm's challenge type. Each test solves that
 * challenge, or snoozes, and checks the side effects: the service stopped, MainActivity started,
 * the stored alarm turned off or moved on, and the sound source that AlarmReceiverService plays.
 * The screen field is shared between ring, dismissEndsIt and the tests, so ring must run first.
 */
package welrara.com.alarmclock

import android.app.NotificationManager
import android.content.ComponentName
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.alarm.AlarmObject
import app.alarm.scheduler.AlarmScheduler
import app.dismiss.AlarmDefaultType
import alarm.dismiss.AlarmDismissFragment
import alarm.dismiss.MathReceiverFragment
import alarm.dismiss.ReceiverButtonFragment
import alarm.dismiss.ShakeReceiverFragment
import alarm.dismiss.TapReceiverFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverActivity
import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService
import welrara.com.alarmclock.MainAlarm.MainActivity

@RunWith(RobolectricTestRunner::class)
class RingingTest : AppTest() {
    /** Alarm ids are the time they were made, in seconds. */
    private val ID = 1_765_000_000L
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: AlarmReceiverActivity

    /** Stores [alarm], lets the app schedule it, fires the AlarmManager's PendingIntent and opens the screen it starts. */
    private fun ring(alarm: AlarmObject): AlarmDismissFragment {
        store(alarm)
        koin(AlarmScheduler::class.java).scheduleAlarm(alarm)
        // Picks the AlarmManager entry whose intent carries this alarm's id under DATABASE_ID_KEY.
        // single fails if there is none or more than one. Sending it runs the app's firing path,
        // which starts the ringing screen.
        shadowOf(alarmManager).scheduledAlarms.single { idOf(it) == alarm.alarmId }.operation!!.send()
        screen = Robolectric.buildActivity(AlarmReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fragment is added after setup, so the test waits until the fragment under the
        // screen's tag has a view.
        waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.fragmentTag)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(screen.fragmentTag) as AlarmDismissFragment
    }

    /**
     * Returns 0 when the intent carries no id extra.
     */
    private fun idOf(scheduled: ShadowAlarmManager.ScheduledAlarm) = shadowOf(scheduled.operation).savedIntent.getLongExtra("DATABASE_ID_KEY", 0)

    /**
     * Taps a dismiss button and expects the ringing service to be stopped, MainActivity to be
     * started and the screen to be finishing.
     */
    private fun dismissEndsIt(button: Int) {
        screen.findViewById<View>(button).performClick()
        assertEquals(ComponentName(app, AlarmReceiverService::class.java), shadowOf(app).nextStoppedService.component)
        assertEquals(ComponentName(app, MainActivity::class.java), shadowOf(app).nextStartedActivity.component)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun buttonAlarmRingsAndIsDismissedAndAOneTimeAlarmTurnsOff() {
        val fragment = ring(alarm(ID + 1, 7, 30, emptySet()))
        assertTrue(fragment is ReceiverButtonFragment)
        // FLAG_SHOW_WHEN_LOCKED must be set so that the screen shows over the lock screen.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED != 0)
        // the screen's banner gets no ad here, and the app's listener reports that
        assertTrue(FirebaseCrashlytics.getInstance().recorded.any { it.message == "fragment: ${AlarmReceiverActivity::class.java.name} -> onAdFailedToLoad No fill." })
        // A one-time alarm is stored as off once it has rung.
        waitUntil { stored(ID + 1)?.isOn == false }

        // Builds the service from the intent the firing started and runs onCreate, then
        // onStartCommand with flags 0 and start id 1.
        val controller = Robolectric.buildService(AlarmReceiverService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val service = controller.get()
        // The foreground notification's text is the alarm's label.
        assertEquals("label ${ID + 1}", shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().extras.getString("android.text"))
        waitUntil { service.mediaPlayer.isPlaying && shadowOf(service.vibrator).isVibrating }
        waitUntil { app.getSystemService(AudioManager::class.java).getStreamVolume(service.streamType) == 2 }

        dismissEndsIt(R.id.buttonDismissDefault)
        // Destroying the service must stop both playback and vibration.
        controller.destroy()
        assertTrue(!service.mediaPlayer.isPlaying && !shadowOf(service.vibrator).isVibrating)
    }

    @Test
    fun shakeAlarmNeedsItsShakesAndARepeatingAlarmMovesOnAWeek() {
        // Robolectric's device has no accelerometer unless one is added, and without it the shake
        // fragment would not work.
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val alarm = alarm(ID + 2, 6, 0, setOf(2), type = AlarmDefaultType.SHAKE)
        // The start time is set a minute in the past. After ringing, a repeating alarm moves on
        // exactly one week, due + 604,800,000 ms, and stays on.
        val due = System.currentTimeMillis() - 60_000
        alarm.alarmTimeList[0].startTime = due
        val fragment = ring(alarm)
        assertTrue(fragment is ShakeReceiverFragment)
        waitUntil { stored(ID + 2)!!.alarmTimeList[0].startTime != due }
        assertEquals(due + 7 * 24 * 3600_000L, stored(ID + 2)!!.alarmTimeList[0].startTime)
        assertTrue(stored(ID + 2)!!.isOn)

        // the first reading shows 0/2, then a weak movement does not count and two strong ones do
        for (strength in listOf(0f, 10f, 14f, 14f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(strength, 0f, 0f)).build())
            waitUntil { true }
            if (strength == 10f) assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.shakeButtonDismiss).visibility)
            Thread.sleep(1100)
        }
        waitUntil { screen.findViewById<View>(R.id.shakeButtonDismiss).visibility == View.VISIBLE }
        dismissEndsIt(R.id.shakeButtonDismiss)
    }

    @Test
    fun mathAlarmNeedsRightAnswers() {
        // A snooze of 0 minutes is used so that the snooze button stays hidden.
        val fragment = ring(alarm(ID + 3, 7, 30, emptySet(), type = AlarmDefaultType.Math, snooze = 0)) as MathReceiverFragment
        val answer = screen.findViewById<EditText>(R.id.mathAnswerET)
        // An empty answer is rejected with the incorrect-answer toast and does not count.
        answer.setText("")
        screen.findViewById<View>(R.id.mathOkBtn).performClick()
        assertEquals(screen.getString(R.string.incorrectAnswer), ShadowToast.getTextOfLatestToast())
        repeat(2) {
            // Reads the two operands from a question of the form a + b and types their sum. Two
            // right answers make correctCount 2 and show dismiss.
            val (a, b) = Regex("(\\d+) \\+ (\\d+)").find(screen.findViewById<TextView>(R.id.mathQuestion).text)!!.destructured
            answer.setText((a.toInt() + b.toInt()).toString())
            screen.findViewById<View>(R.id.mathOkBtn).performClick()
        }
        assertEquals(2, fragment.correctCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buttonDismissMath).visibility)
        // with no snooze minutes there is no snooze
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.buttonSnoozeMath).visibility)
        dismissEndsIt(R.id.buttonDismissMath)
    }

    @Test
    fun tapAlarmNeedsItsTaps() {
        assertTrue(ring(alarm(ID + 4, 7, 30, emptySet(), type = AlarmDefaultType.TAP)) is TapReceiverFragment)
        repeat(2) {
            assertEquals(View.GONE, screen.findViewById<View>(R.id.buttonDismissTap).visibility)
            screen.findViewById<View>(R.id.roundButton).performClick()
            waitUntil { true }
        }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buttonDismissTap).visibility)
        dismissEndsIt(R.id.buttonDismissTap)
    }

    @Test
    fun anAlarmMissingFromTheDatabaseStillRingsTheBundledSound() {
        // Schedules straight through the scheduler with an id that was never stored, so the firing
        // path finds no alarm.
        koin(AlarmScheduler::class.java).schedule(650001239, ID + 9, System.currentTimeMillis() + 60_000)
        shadowOf(alarmManager).scheduledAlarms.single().operation!!.send()
        screen = Robolectric.buildActivity(AlarmReceiverActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { screen.supportFragmentManager.findFragmentByTag(screen.fragmentTag)?.view != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag(screen.fragmentTag) is ReceiverButtonFragment)
        // With no alarm object, the button fragment is used, the service is started with the
        // bundled asset sound, and the missing id is recorded to Crashlytics.
        assertEquals("file:///android_asset/default_alarm_sound.mp3", shadowOf(app).nextStartedService.getStringExtra("SOUND_URI"))
        assertTrue(FirebaseCrashlytics.getInstance().recorded.any { it.message == "cannot find alarm object of ${ID + 9}" })
    }

    @Test
    fun anAlarmWhoseSongIsGoneRingsTheBundledSoundLooping() {
        val gone = "content://media/external/audio/media/99999"
        // Makes the shadow MediaPlayer throw an IOException when given this song's URI, so the
        // service has to fall back.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(gone)), IOException("no such row"))
        // a descriptor's source is known by its offset, here the bundled asset's
        DataSource.setFileDescriptorTransform { _, offset -> "fd at $offset" }
        ring(alarm(ID + 7, 7, 30, emptySet(), sound = gone))
        val service = Robolectric.buildService(AlarmReceiverService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        waitUntil { service.mediaPlayer.isPlaying }
        // Reads the asset's start offset, so the expected data source matches the descriptor
        // transform set above.
        val asset = app.assets.openFd("default_alarm_sound.mp3").use { it.startOffset }
        assertEquals(DataSource.toDataSource("fd at $asset"), shadowOf(service.mediaPlayer).dataSource)
        assertTrue(service.mediaPlayer.isLooping)
    }

    /** Rings [alarm] as it fires, then snoozes it; the app ends its process there, which the test blocks. */
    private fun snooze(alarm: AlarmObject) {
        ring(alarm)
        // Removes the alarm's own AlarmManager entry, so that afterwards only the snooze entry
        // remains for its id.
        koin(AlarmScheduler::class.java).cancelAlarm(alarm)
        // The security manager turns System.exit into a SecurityException carrying the status and
        // allows every other permission check. finally removes it so that later code runs
        // normally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            screen.findViewById<View>(R.id.buttonSnoozeDefault).performClick()
        } catch (exit: SecurityException) {
            // The app exits with status 0 when snoozing.
            assertEquals("exit 0", exit.message)
        } finally {
            System.setSecurityManager(null)
        }
        // The ringing service is stopped before the exit.
        assertEquals(ComponentName(app, AlarmReceiverService::class.java), shadowOf(app).nextStoppedService.component)
    }

    @Test
    fun snoozeStopsTheSoundAndEachAlarmRingsAgainInItsOwnMinutes() {
        val before = System.currentTimeMillis()
        snooze(alarm(ID + 5, 7, 30, emptySet()))
        snooze(alarm(ID + 6, 8, 0, emptySet(), snooze = 10))
        val at = shadowOf(alarmManager).scheduledAlarms.associate { idOf(it) to it.triggerAtTime }
        // Exactly the two snoozed ids remain scheduled.
        assertEquals(setOf(ID + 5, ID + 6), at.keys)
        // The alarm made without a snooze value is expected 5 minutes out, and the one with 10 at
        // 10 minutes. Bounds taken from before and from now cover the time the test took.
        assertTrue(at[ID + 5]!! in before + 5 * 60_000..System.currentTimeMillis() + 5 * 60_000)
        assertTrue(at[ID + 6]!! in before + 10 * 60_000..System.currentTimeMillis() + 10 * 60_000)
    }
}
