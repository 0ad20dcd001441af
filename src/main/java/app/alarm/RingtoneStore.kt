/*
 * Access to the stored music list: watch it, add a batch, or clear it.
 */
package app.alarm

import androidx.lifecycle.LiveData

/** The device's music as the sound picker keeps it (musicTable). */
interface RingtoneStore {
    fun observeMusic(): LiveData<List<MusicObject>>

    fun insertMusicAdapter(music: List<MusicObject>)

    fun deleteMusicAdapter()
}
