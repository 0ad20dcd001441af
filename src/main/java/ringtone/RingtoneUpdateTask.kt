/*
 * Runs RingtoneSyncSteps on the IO dispatcher. It can also be invoked as a suspend function taking
 * a CoroutineScope, and that form ignores the scope and calls run.
 */
package ringtone

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RingtoneUpdateTask(private val repository: RingtoneViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        withContext(Dispatchers.IO) {
            RingtoneSyncSteps(repository).run()
        }
    }
}
