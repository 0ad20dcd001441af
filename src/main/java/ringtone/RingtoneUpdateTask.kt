package ringtone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RingtoneUpdateTask(private val repository: RingtoneViewModel) {

    suspend fun run() {
        // run suspends until the IO-bound sync finishes.
        withContext(Dispatchers.IO) {
            RingtoneSyncSteps(repository).run()
        }
    }
}
