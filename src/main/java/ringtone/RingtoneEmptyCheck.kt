package ringtone

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger

class RingtoneEmptyCheck(
    private val repository: RingtoneViewModel
) {

    // Refills the database only when both the music and the ringtone tables are empty
    suspend fun check() {
        var isEmpty = true

        repository.store.let {
            // A null LiveData value counts as empty.
            isEmpty = isEmpty && it.observeMusic().value?.isEmpty() ?: true
        }
        repository.dao.let {
            val rx = it.getAll()
            isEmpty = isEmpty && rx.isEmpty()
        }

        if (isEmpty) {
            Logger.d("updateRingTone")
            // Launched in viewModelScope, so check returns without waiting and the task ends if
            // the view model is cleared.
            repository.viewModelScope.launch {
                RingtoneUpdateTask(repository).run()
            }
        }
    }
}
