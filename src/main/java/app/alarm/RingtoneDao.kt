/*
 * Room access to cached system sounds: read all, watch one type sorted by title, bulk insert,
 * clear.
 */
package app.alarm

import androidx.lifecycle.LiveData

/** The cached system sounds (ringtoneTable). */
interface RingtoneDao {
    suspend fun getAll(): List<RingtoneEntry>

    fun observeByType(type: Int): LiveData<List<RingtoneEntry>>

    suspend fun insertAll(entries: List<RingtoneEntry>)

    suspend fun deleteAll()
}
