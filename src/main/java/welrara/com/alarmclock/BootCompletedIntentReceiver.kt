package welrara.com.alarmclock

import app.alarm.AlarmDaoHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.android.gms.internal.measurement.k4_2
import component.KoinAware
import core.AlarmRepository
import core.RescheduleAlarmsCoroutine
import kotlin.jvm.internal.Reflection
import launching.Launcher
import logging.Logger
import model.AlarmStore
import registry.ScopeRegistry
import app.alarm.support.Checks

/**
 * Re-arms the stored alarms after the device boots. Any other broadcast action is only logged and
 * toasted.
 */
class BootCompletedIntentReceiver : BroadcastReceiver(), KoinAware {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("BootCompletedIntentReceiver ${intent?.action}")
        // A null context throws here. Nothing further runs for that broadcast.
        val appContext = context!!.applicationContext

        Toast.makeText(
            appContext,
            "BootCompletedIntentReceiver ${intent?.action}",
            Toast.LENGTH_LONG
        ).show()


        // Only the boot-completed action reschedules. Other actions stop after the toast.
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            Logger.log("BootCompletedIntentReceiver  Boot completer")
            Toast.makeText(
                appContext,
                "BootCompletedIntentReceiver Boot completer",
                Toast.LENGTH_LONG
            ).show()

            // These lookups need the global Koin instance started in MyApplication.onCreate.
            // Android runs that before any receiver's onReceive.
            val alarmStore = (getKoinInstance().scopeRegistry as ScopeRegistry).rootScope
                .get(null, Reflection.getOrCreateKotlinClass(AlarmStore::class.java), null) as AlarmStore
            val alarmDaoHolder = (getKoinInstance().scopeRegistry as ScopeRegistry).rootScope
                .get(null, Reflection.getOrCreateKotlinClass(AlarmDaoHolder::class.java), null) as AlarmDaoHolder
            val alarmRepository = (getKoinInstance().scopeRegistry as ScopeRegistry).rootScope
                .get(null, Reflection.getOrCreateKotlinClass(AlarmRepository::class.java), null) as AlarmRepository
            val job = Checks.newJob()
            val dispatcher = alarmRepository.dispatcher
            // reschedule the stored alarms on the repository's dispatcher
            Launcher.launch(
                k4_2.a(k4_2.K(dispatcher, job)),
                RescheduleAlarmsCoroutine(alarmStore, alarmRepository, alarmDaoHolder, context, null)
            )


        }
    }
}
