package app.alarm.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Publishes whether the lookup returned a result
internal suspend fun AboutViewModel.loadSwitchState() {
    // Any non-null result counts as present; only null counts as absent.
    val keyExists = navigator.checkForUpdate() != null
    liveData.postValue(keyExists)
}

/** The About screen's update check as a coroutine block; [completion] is the slot of its shape. */
class LoadSwitchStateCoroutine(val viewModel: AboutViewModel, val completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSwitchState()
}
