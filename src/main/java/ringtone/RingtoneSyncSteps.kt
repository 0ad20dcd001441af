package ringtone

class RingtoneSyncSteps(private val repository: RingtoneViewModel) {

    // Runs off the main thread, so the loading state is posted
    suspend fun run() {
        repository.isLoading.postValue(true)
        repository.dao.run {
            deleteAll()
        }
        repository.store.run {
            deleteMusicAdapter()
        }

        // Deleting first keeps the reinsert from duplicating rows.
        repository.insertRingtones(repository.dao, repository.ringtoneTypes)
        repository.insertMusic(repository.store)
        repository.isLoading.postValue(false)
    }
}
