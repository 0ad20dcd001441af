/*
 * Replaces any alarm being edited with one built from the view model's fields. The old alarm is
 * cancelled and written, and the new one is scheduled and written in a Room transaction. The form
 * is then reset and a close event posted.
 */
package app.alarm.add

import androidx.room.CoroutinesRoom
import app.alarm.AlarmObject
import app.alarm.AlarmWriteCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.alarm.support.LiveEvent
import logging.Logger

suspend fun AddAlarmViewModel.createAlarmCoroutine() {


    Logger.debug("--- start------------------------------")
    cancelAllAlarms()

    Logger.debug("--- 1:cancelAndDeleteUpdateAlarm")
    // Seconds since the epoch, which becomes the alarm's first constructor argument and the base
    // for computeAlarmTimes.
    val timestamp = System.currentTimeMillis() / 1000
    // Throws if selectedDays holds null.
    val alarmTimes = app.alarm.support.AlarmHelper.computeAlarmTimes(hourOfDay, minute, selectedDays.value!!, timestamp)

    val alarm = AlarmObject(
            timestamp, hourOfDay, minute,
            alarmTimes,
            soundTitle, soundUri, snoozeCount.value!!,
            labelText.value.toString(),
            category,
            dismissQuantity,
            difficulty,
            vibrate, volumeLevel, true,
    )
    Logger.info("createAlarmObject ${selectedDays.value!!}")
    Logger.info("createAlarmObject $alarm")
    scheduler.scheduleAlarm(alarm)
    CoroutinesRoom.execute(repository.database, true, AlarmWriteCallable(repository, alarm, 0))

    Logger.debug("--- 2:setAlarmAndInsertToDatabase")
    // LiveData is set on the main thread only.
    withContext(Dispatchers.Main) {
        reset()
        closeEvent.value = LiveEvent(true)
    }
    Logger.debug("--- 3:clearAllVariables")
    Logger.debug("--- end------------------------------\n\n")

}
