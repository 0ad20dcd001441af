/*
 * Wraps the AlarmManager the scheduler uses. The version check in canScheduleExactAlarms comes
 * first, so the Android 12 call is never made on older devices.
 */
package app.alarm.scheduler

import android.app.AlarmManager
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * What the scheduler stands on: the system's AlarmManager, whether it may set exact alarms, and
 * the dispatcher that the alarms' database work runs on.
 */
class AlarmManagerScheduler(val alarmManager: AlarmManager) {

    /**
     * Dispatchers.IO is meant for blocking work such as database calls.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Before Android 12 every app may set exact alarms; from 12 on the user grants it. */
    fun canScheduleExactAlarms(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
}
