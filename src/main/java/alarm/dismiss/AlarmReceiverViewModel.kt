package alarm.dismiss

import androidx.lifecycle.MutableLiveData
import app.alarm.AlarmDaoHolder
import app.alarm.AlarmObject
import app.alarm.AlarmWriteCallable
import di.BaseViewModel
import di.Preferences as ViewModelArgs
import androidx.room.CoroutinesRoom
import logging.Logger
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import app.alarm.scheduler.AlarmScheduler

class AlarmReceiverViewModel(
    val repository: AlarmDaoHolder,
    args: ViewModelArgs,
    val scheduler: AlarmScheduler
) : BaseViewModel(args) {

    val events = MutableLiveData<Any>()

    /**
     * Fallback alarm with -100 in its id, mode, duration and vibration fields; it plays the sound
     * bundled in the app assets.
     */
    val defaultAlarm = AlarmObject(
        -100L, -100, -100,
        ArrayList<Any>(), "default alarm", "file:///android_asset/default_alarm_sound.mp3",
        10, "Exception Alarm", AlarmDefaultType.DEFAULT,
        -100, Difficulty.EASY, true, 10, true
    )

    init {
        Logger.log("------init BaseReceiverViewModel------")
    }

    /**
     * Does nothing for the request codes -3, -2, -1 and 0.
     *
     * Otherwise moves every repeating alarm time of [alarmObj] one week on, schedules it again,
     * turns the alarm on only if any repeating time is left and stores the alarm.
     */
    suspend fun rescheduleAlarm(alarmObj: AlarmObject, requestCode: Int) {
        if (requestCode == -3 || requestCode == -2 || requestCode == -1 || requestCode == 0) {
            return
        }

        // One clock reading is shared, so every repeating time is moved against the same now.
        val currentTimeMillis = System.currentTimeMillis()
        // All start times are moved before any is scheduled, so the scheduler only receives
        // updated times.
        alarmObj.alarmTimeList.filter { it.isRepeat }.forEach { it.startTime = AlarmScheduler.nextStartTime(it.startTime, currentTimeMillis, 7L)}
        alarmObj.alarmTimeList.filter { it.isRepeat }.forEach {
            scheduler.schedule(it.requestCode, alarmObj.alarmId, it.startTime ) }
        // An empty list, or one with no repeating time, leaves the alarm off.
        alarmObj.isOn = alarmObj.alarmTimeList.any { it.isRepeat }
        // Storing runs last so the saved alarm holds the new start times and on state.
        CoroutinesRoom.execute(repository.database, true, AlarmWriteCallable(repository, alarmObj, 0))
    }
}
