/*
 * Each job is a suspend function object launched by the main view model. It looks the alarm up in
 * the view model's loaded list and works out times through AlarmHelper. It then schedules or
 * cancels through the alarm scheduler, and finally writes the row inside a Room transaction.
 * AlarmObject.copy builds the changed alarm from a bit mask that decides which fields come from
 * the original.
 */
package viewmodel

import androidx.room.CoroutinesRoom
import app.alarm.AlarmObject
import app.alarm.AlarmWriteCallable
import app.alarm.support.AlarmHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The main list's changes to one alarm, run in the main view model's scope. The last constructor
 * argument is the continuation slot of the coroutine-block shape they are built in; it is unused.
 */

private suspend fun MainViewModel.store(alarm: AlarmObject) =
    CoroutinesRoom.execute(repository.database, true, AlarmWriteCallable(repository, alarm, 0))

/** The repeat days of [alarm]: the days of its repeating times. */
private fun repeatDays(alarm: AlarmObject): Set<Int> =
    alarm.alarmTimeList.filter { it.isRepeat }.map { it.day }.toHashSet()

/** Turns the alarm [alarmId] on: its times are worked out again from now, set, and stored. */
class EnableAlarmJob(val alarmId: Long?, val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val alarm = alarmId?.let { viewModel.findAlarm(it) } ?: return
        val times = AlarmHelper.computeAlarmTimes(alarm.hour, alarm.minute, repeatDays(alarm), alarm.alarmId)
        // 16383 sets one bit for each of the 14 fields, and a set bit keeps the original's value.
        // Clearing 8 lets the new times replace the old ones. The 0 id is ignored because its bit
        // stays set.
        val enabled = AlarmObject.copy(alarm, 0L, times, 16383 and 8.inv())
        // The isOn bit stays set, so isOn comes from the original, which is off; it is therefore
        // switched on after the copy.
        enabled.isOn = true
        viewModel.alarmScheduler.scheduleAlarm(enabled)
        viewModel.store(enabled)
    }
}

/** Stores [alarm] as turned off; its system alarms are already cancelled. */
class DisableAlarmJob(val alarm: AlarmObject?, val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.store(alarm ?: return)
    }
}

/** Cancels the alarm [alarmId] and deletes it. */
class DeleteAlarmJob(val viewModel: MainViewModel, val alarmId: Long, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val alarm = viewModel.findAlarm(alarmId) ?: return
        viewModel.alarmScheduler.cancelAlarm(alarm)
        CoroutinesRoom.execute(viewModel.repository.database, true, AlarmWriteCallable(viewModel.repository, alarm, 1))
    }
}

/** Stores a copy of [alarm] under a new id, with its own times, and sets it when it is on. */
class DuplicateAlarmJob(val alarm: AlarmObject, val viewModel: MainViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Ids start at the current time in seconds and count up past ids already in the loaded
        // list. For example, with 1700 and 1701 taken and now at 1700 s, the copy gets 1702.
        var id = System.currentTimeMillis() / 1000
        while (viewModel.findAlarm(id) != null) id++
        val times = AlarmHelper.computeAlarmTimes(alarm.hour, alarm.minute, repeatDays(alarm), id)
        // Clearing bits 1 and 8 takes the new id and times; every other field comes from the
        // original.
        val copy = AlarmObject.copy(alarm, id, times, 16383 and 1.inv() and 8.inv())
        copy.isOn = alarm.isOn
        if (copy.isOn) viewModel.alarmScheduler.scheduleAlarm(copy)
        viewModel.store(copy)
    }
}
