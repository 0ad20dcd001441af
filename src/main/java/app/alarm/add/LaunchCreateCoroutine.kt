package app.alarm.add

import background.AppDispatchers
import kotlinx.coroutines.withContext

suspend fun AddAlarmViewModel.launchCreateCoroutine() {
    // The whole sequence runs on AppDispatchers.io, and the caller resumes only after it finishes.
    withContext(AppDispatchers.io) {
        createAlarmCoroutine()
    }
}
