/*
 * Holds the editable state of the alarm form and saves it through launchCoroutine, which runs
 * createAlarmCoroutine on the IO dispatcher. That function reads these fields to build an
 * AlarmObject and then calls reset. LiveData fields must be set on the main thread.
 */
package app.alarm.add

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import app.alarm.AlarmDaoHolder
import app.alarm.AlarmObject
import app.alarm.AlarmWriteCallable
import app.alarm.scheduler.AlarmScheduler
import app.alarm.support.AlarmHelper
import app.alarm.support.LiveEvent
import androidx.room.CoroutinesRoom
import di.BaseViewModel
import di.Preferences
import welrara.com.alarmclock.R
import logging.Logger
import app.dismiss.AlarmDefaultType
import app.dismiss.Difficulty
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddAlarmViewModel(
    val repository: AlarmDaoHolder,
    val scheduler: AlarmScheduler,
    context: Context,
    stateHandle: Preferences,
    val alarmHelper: AlarmHelper,
    audioManager: AudioManager,
    streamType: Int

) : BaseViewModel(stateHandle) {
    /**
     * When non-null, cancelAllAlarms unschedules this alarm and passes it to AlarmWriteCallable
     * with 1 before the new alarm is written.
     */
    var currentAlarm: AlarmObject? = null

    var hourOfDay = 8
    var minute = 0
    @JvmField
    val selectedDays = MutableLiveData<Set<Int>>(HashSet())
    @JvmField
    val labelText = MutableLiveData("")
    @JvmField
    var difficulty = Difficulty.EASY
    @JvmField
    var dismissQuantity = 1
    @JvmField
    var category = AlarmDefaultType.DEFAULT
    var vibrate = true
    val defaultSoundTitle = context.getString(R.string.default_)
    var soundTitle = defaultSoundTitle
    var soundUri = ""
    @JvmField
    val snoozeCount = MutableLiveData<Int>(10)
    @JvmField
    val closeEvent = MutableLiveData<LiveEvent<Boolean>>()
    /**
     * Upper bound for volumeLevel on the given stream. reset copies it into volumeLevel, while the
     * field starts at 10.
     */
    val maxVolume = audioManager.getStreamMaxVolume(streamType)
    var volumeLevel = 10
    init {
        Logger.info("------------------init AddAlarmShareViewModel ")
    }

    /**
     * Does nothing when currentAlarm is null. Otherwise the alarm is unscheduled first, and then
     * the write runs inside a Room transaction.
     */
    suspend fun cancelAllAlarms() {
        this.currentAlarm?.let { alarm->
            scheduler.cancelAlarm(alarm)
            Logger.debug("--- 1:cancelAllObject $alarm")
            val writeCallable = AlarmWriteCallable(repository, alarm, 1)
            CoroutinesRoom.execute(repository.database, true, writeCallable)
            Logger.debug("--- 1:delete $alarm")
        }


    }

    /**
     * Sets LiveData through value, so it must run on the main thread, and createAlarmCoroutine
     * calls it under Dispatchers.Main. selectedDays gets a fresh empty set, which keeps it
     * non-null for the later !! reads.
     */
    fun reset(){
        currentAlarm=null
        hourOfDay = 8
        minute = 0
        labelText.value=""
        difficulty = Difficulty.EASY
        dismissQuantity = 1
        category = AlarmDefaultType.DEFAULT
        vibrate = true
        soundTitle = defaultSoundTitle
        soundUri = "file:///android_asset/default_alarm_sound.mp3"
        snoozeCount.value = 10
        volumeLevel = maxVolume
        selectedDays .value =  mutableSetOf()

    }

    /** Saves the alarm being edited, off the main thread. */
    fun launchCoroutine() = viewModelScope.launch { launchCreateCoroutine() }
}
