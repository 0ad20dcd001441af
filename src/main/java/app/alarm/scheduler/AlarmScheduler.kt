/*
 * Turns an alarm's times into AlarmManager entries and removes them again. scheduleAlarm picks
 * each time's next firing and calls schedule, which builds the PendingIntent with ringIntent and
 * sets it exact or inexact depending on the permission. cancelAlarm rebuilds the same
 * PendingIntents to cancel them. Cancelling finds a PendingIntent only if its request code and
 * data match the ones used when setting it, so ringIntent is the single place where both paths
 * build intents.
 */
package app.alarm.scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.alarm.AlarmDaoHolder
import app.alarm.AlarmObject
import logging.Logger
import java.util.Calendar

/**
 * Sets and cancels the system alarms of the app's alarms. Each alarm time fires under its own
 * request code and opens the ringing screen with the alarm's database id and that request code.
 * The intent's data names both, so that PendingIntents of different alarms stay apart.
 */
class AlarmScheduler(
    val context: Context,
    val repository: AlarmManagerScheduler,
    val dao: AlarmDaoHolder,
    val idGenerator: IdGenerator
) {

    /**
     * For alarm 42 with code 3 the data is alarm:42/3. FLAG_IMMUTABLE is always added because
     * Android 12 and later require a mutability flag.
     */
    private fun ringIntent(requestCode: Int, alarmId: Long, flags: Int): PendingIntent? {
        val intent = Intent().setClassName(context, RECEIVER_ACTIVITY)
            .setData(Uri.fromParts("alarm", "$alarmId/$requestCode", null))
            .putExtra("DATABASE_ID_KEY", alarmId)
            .putExtra("REQUEST_CODE", requestCode)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Fires the alarm [alarmId] at [atMillis] under [requestCode] (-1 snooze, -2 preview). */
    fun schedule(requestCode: Int, alarmId: Long, atMillis: Long) {
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the new extras. Without
        // FLAG_NO_CREATE, getActivity creates one, so the !! holds.
        val operation = ringIntent(requestCode, alarmId, PendingIntent.FLAG_UPDATE_CURRENT)!!
        val alarmManager = repository.alarmManager
        if (canScheduleExactAlarms()) {
            val show = PendingIntent.getActivity(
                context, 0, Intent().setClassName(context, MAIN_ACTIVITY), PendingIntent.FLAG_IMMUTABLE
            )
            // setAlarmClock fires exactly, even in Doze; show is what the system opens when the
            // user taps the upcoming alarm.
            alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(atMillis, show), operation)
        } else {
            // Without the exact-alarm grant the alarm may fire late, but it still wakes the device
            // and fires while idle.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, operation)
        }
        Logger.log("schedule $requestCode alarm $alarmId at $atMillis")
    }

    /** Sets every time of [alarm]: repeating ones at their next start, one-time ones still ahead. */
    fun scheduleAlarm(alarm: AlarmObject) {
        val now = System.currentTimeMillis()
        for (time in alarm.alarmTimeList) {
            if (time.isRepeat) {
                // Repeating times step forward one week at a time from their stored start.
                schedule(time.requestCode, alarm.alarmId, nextStartTime(time.startTime, now, 7L))
            } else if (time.startTime > now) {
                schedule(time.requestCode, alarm.alarmId, time.startTime)
            }
        }
    }

    /** Takes every time of [alarm] out of AlarmManager; null cancels nothing. */
    fun cancelAlarm(alarm: AlarmObject?) {
        if (alarm == null) return
        for (time in alarm.alarmTimeList) {
            // FLAG_NO_CREATE returns null when no such PendingIntent exists, so times that were
            // never set are skipped.
            val operation = ringIntent(time.requestCode, alarm.alarmId, PendingIntent.FLAG_NO_CREATE) ?: continue
            repository.alarmManager.cancel(operation)
            // Cancelling the PendingIntent as well means a later FLAG_NO_CREATE lookup finds
            // nothing.
            operation.cancel()
        }
    }

    fun canScheduleExactAlarms(): Boolean = repository.canScheduleExactAlarms()

    companion object {
        const val RECEIVER_ACTIVITY = "welrara.com.alarmclock.AlarmReceiver.AlarmReceiverActivity"
        const val MAIN_ACTIVITY = "welrara.com.alarmclock.MainAlarm.MainActivity"

        /**
         * [start] moved on by whole periods of [days] calendar days in the device's time zone until
         * it lies after [now], so the wall-clock time stays across daylight-saving changes.
         */
        @JvmStatic
        fun nextStartTime(start: Long, now: Long, days: Long): Long {
            val next = Calendar.getInstance().apply { timeInMillis = start }
            // With a start of Monday 07:00 and now on Wednesday, one step gives next Monday 07:00.
            // Adding calendar days rather than fixed milliseconds keeps 07:00 across a clock
            // change. A start equal to now also moves, so the result is always after now.
            while (next.timeInMillis <= now) next.add(Calendar.DAY_OF_MONTH, days.toInt())
            return next.timeInMillis
        }
    }
}
