package alarm.dismiss

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlarmReceiverViewModel.scheduleAlarm(intent: Intent) {
    // The whole update, including the database query, runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        updateAlarm(intent)
    }
}
