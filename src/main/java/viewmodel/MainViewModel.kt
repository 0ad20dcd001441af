/*
 * Reads the stored alarms as LiveData and derives two things from them: the sorted, wrapped list
 * for the screen and the next-ring line. The line is recomputed both when the alarms change and
 * when a clock value ticks. onResume starts that ticking in the view model's scope. The alarm jobs
 * call findAlarm, which searches this same loaded list and gives null before the first load.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.alarm.AlarmDaoHolder
import app.alarm.AlarmObject
import app.alarm.AlarmObjectWrapper
import app.alarm.scheduler.AlarmScheduler
import app.alarm.support.AppUpdateHelper
import app.alarm.support.AlarmHelper
import di.BaseViewModel
import di.Preferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import play.UpdateInfo
import welrara.com.alarmclock.R

/**
 * The main screen's alarms, as stored, in the order they ring next, and the line that tells when
 * the next one rings; the store's update check for the update prompt.
 */
class MainViewModel(
    val repository: AlarmDaoHolder,
    @JvmField val alarmScheduler: AlarmScheduler,
    preferences: Preferences,
    @JvmField val updateChecker: AppUpdateHelper,
    val notifications: MainNotifications,
    val context: Context,
    val alarmHelper: AlarmHelper
) : BaseViewModel(preferences) {

    @JvmField
    val alarmList: LiveData<List<AlarmObject>> = repository.getAlarms()

    val alarms: LiveData<List<AlarmObjectWrapper>> = alarmList.map { list ->
        val now = System.currentTimeMillis()
        list.filter { it.alarmTimeList.isNotEmpty() }.map { AlarmObjectWrapper(it, now) }.sorted()
    }

    private val clock = MutableLiveData(System.currentTimeMillis())

    val nextAlarm: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(alarmList) { value = nextAlarmText(it, System.currentTimeMillis()) }
        // A tick reuses whatever list is loaded, or an empty one before the first load, with the
        // tick's own time.
        addSource(clock) { value = nextAlarmText(alarmList.value ?: emptyList(), it) }
    }

    /** Set when the store has a newer version of the app. */
    val loaded = MutableLiveData<UpdateInfo>()

    /** Moves the next-alarm line on while the screen shows. */
    @JvmField
    var job: Job? = null

    private fun nextAlarmText(list: List<AlarmObject>, now: Long): String {
        // Alarms that are off, have no times, or whose next time is not after now are skipped. If
        // none are left, the no-alarm text is returned.
        val next = list.filter { it.isOn && it.alarmTimeList.isNotEmpty() }
            .map { AlarmObjectWrapper(it, now).nextAlarm }.filter { it > now }.minOrNull()
            ?: return context.getString(R.string.no_alarm_on)
        // Minutes round up: 3,600,001 ms ahead gives (3,600,001 + 59,999) / 60,000 = 61, shown as
        // 1 hour and 1 minute.
        val minutes = (next - now + 59999) / 60000
        return context.getString(R.string.next_alarm_in, minutes / 60, minutes % 60)
    }

    fun onResume() {
        // Cancelling the previous loop first keeps a single ticker when onResume runs more than
        // once; the loop ends only when cancelled.
        job?.cancel()
        job = scope.launch {
            while (true) {
                clock.value = System.currentTimeMillis()
                delay(30000)
            }
        }
    }

    /** The alarms are stored as they change, so there is nothing left to keep when the screen goes. */
    fun saveModel() {
        Logger.log("saveModel ${alarmList.value?.size}")
    }

    /** Asks the store whether a newer version exists; [loaded] gets it when one does. */
    fun fetchNextAlarmInfo() {
        scope.launch {
            if (updateChecker.checkForUpdate() == null) {
                loaded.value = UpdateInfo(context.packageName, UpdateInfo.UPDATE_AVAILABLE)
            }
        }
    }

    fun findAlarm(id: Long): AlarmObject? = alarmList.value?.find { it.alarmId == id }
}
