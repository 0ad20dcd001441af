package app.alarm.add

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves createAlarmCoroutine onto the IO dispatcher, away from the main thread.
 */
suspend fun AddAlarmViewModel.launchCreateCoroutine() {
    withContext(Dispatchers.IO) {
        createAlarmCoroutine()
    }
}
