/*
 * Re-arms stored alarms after the device reboots. Every broadcast is logged and shown as a toast.
 * Only BOOT_COMPLETED goes further: it resolves the alarm scheduler, the DAO holder and
 * AlarmManagerScheduler from Koin's root scope, then runs RescheduleAlarmsCoroutine on the
 * scheduler's dispatcher. goAsync keeps the broadcast open until that coroutine completes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package welrara.com.alarmclock

import app.alarm.AlarmDaoHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.alarm.scheduler.AlarmManagerScheduler as AlarmRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent as KoinAware
import kotlin.coroutines.EmptyCoroutineContext
import core.RescheduleAlarmsCoroutine
import kotlin.jvm.internal.Reflection
import logging.Logger
import app.alarm.scheduler.AlarmScheduler as AlarmStore
import org.koin.core.registry.ScopeRegistry
import app.alarm.support.Checks

class BootCompletedIntentReceiver : BroadcastReceiver(), KoinAware {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("BootCompletedIntentReceiver ${intent?.action}")
        // A null context throws here, before any toast is shown or any alarm is rescheduled.
        val appContext = context!!.applicationContext

        Toast.makeText(
            appContext,
            "BootCompletedIntentReceiver ${intent?.action}",
            Toast.LENGTH_LONG
        ).show()


        // For any other action, the method ends after the toast without touching any alarm.
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            Logger.log("BootCompletedIntentReceiver  Boot completer")
            Toast.makeText(
                appContext,
                "BootCompletedIntentReceiver Boot completer",
                Toast.LENGTH_LONG
            ).show()

            val alarmStore = (getKoin().scopeRegistry as ScopeRegistry).rootScope
                .get(Reflection.getOrCreateKotlinClass(AlarmStore::class.java), null, null) as AlarmStore
            val alarmDaoHolder = (getKoin().scopeRegistry as ScopeRegistry).rootScope
                .get(Reflection.getOrCreateKotlinClass(AlarmDaoHolder::class.java), null, null) as AlarmDaoHolder
            val alarmRepository = (getKoin().scopeRegistry as ScopeRegistry).rootScope
                .get(Reflection.getOrCreateKotlinClass(AlarmRepository::class.java), null, null) as AlarmRepository
            val job = Checks.newJob()
            // invokeOnCompletion runs whether rescheduling returns, throws or is cancelled. So
            // pendingResult.finish is called in every case and the broadcast is released.
            val dispatcher = alarmRepository.dispatcher
            // The broadcast is kept alive until the rescheduling ends, so the process is not
            // killed before the stored alarms are armed again.
            val pendingResult = goAsync()
            // reschedule the stored alarms on the repository's dispatcher
            CoroutineScope(dispatcher + job).launch(
                EmptyCoroutineContext, CoroutineStart.DEFAULT,
                RescheduleAlarmsCoroutine(alarmStore, alarmRepository, alarmDaoHolder, context, null)
            ).invokeOnCompletion { pendingResult.finish() }


        }
    }
}
