package alarm.dismiss

import android.content.Intent
import concurrency.WorkerContext
import tasks.ContextRunner

suspend fun AlarmReceiverViewModel.scheduleAlarm(intent: Intent) {
    // The whole update, including the database query, runs under WorkerContext.instance.
    ContextRunner.runWith(WorkerContext.instance) {
        updateAlarm(intent)
    }
}
