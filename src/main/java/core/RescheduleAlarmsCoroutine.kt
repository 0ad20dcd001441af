/*
 * Walks the stored alarms once, in the order loadAlarms gives them, and reschedules each one that
 * is on, logging its id.
 */
package core

import android.content.Context
import app.alarm.AlarmDaoHolder
import app.alarm.scheduler.AlarmManagerScheduler
import app.alarm.scheduler.AlarmScheduler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.Logger

/**
 * After a reboot the system has forgotten every alarm: each stored alarm that is on is set again.
 * The last constructor argument is the continuation slot of the coroutine-block shape it is built
 * in; it is unused.
 */
class RescheduleAlarmsCoroutine(
    val scheduler: AlarmScheduler,
    val repository: AlarmManagerScheduler,
    val dao: AlarmDaoHolder,
    val context: Context,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (alarm in dao.loadAlarms()) {
            // Alarms that are off are skipped, so they stay unset after the reboot and leave no
            // log line.
            if (alarm.isOn) {
                scheduler.scheduleAlarm(alarm)
                Logger.log("rescheduled ${alarm.alarmId}")
            }
        }
    }
}
