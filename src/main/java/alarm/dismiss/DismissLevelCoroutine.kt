/*
 * Runs forever, posting 0 to the tap view model's status and then waiting for a period set by the
 * alarm's difficulty, until its coroutine is cancelled.
 */
package alarm.dismiss

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger
import app.dismiss.Difficulty

//Task for Level
class DismissLevelCoroutine(private val viewModel: TapViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        while (true) {
            viewModel.status.postValue(0)
            Logger.log("alarmObj.dismissLevel ${viewModel.getAlarm().dismissLevel}")
            // The difficulty is read again on each pass, so a change applies from the next wait.
            when (viewModel.getAlarm().dismissLevel) {
                Difficulty.EASY -> delay(2000)
                Difficulty.MEDIUM -> delay(1000)
                Difficulty.HARD -> delay(500)
                else -> {}
            }
        }
    }
}
