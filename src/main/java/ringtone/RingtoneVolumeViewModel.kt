/*
 * Mixes observable LiveData fields with plain ones that no observer hears change.
 */
package ringtone

import android.media.AudioManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import di.Preferences

/**
 * The sound picker's choice, shared by its tabs: the chosen sound's title and uri, the volume to
 * ring at (on [streamType]), whether to vibrate, and the search text the lists are filtered by.
 */
class RingtoneVolumeViewModel(
    val preferences: Preferences,
    @JvmField val audioManager: AudioManager,
    @JvmField val streamType: Int
) : ViewModel() {

    @JvmField
    val soundTitle = MutableLiveData<String>()

    /**
     * Starts null; a plain field, so setting it notifies nobody.
     */
    @JvmField
    var soundUri: String? = null

    @JvmField
    var vibration = true

    /**
     * Seeded once from the stream's volume at construction; later system changes are not copied
     * in.
     */
    @JvmField
    val volume = MutableLiveData(audioManager.getStreamVolume(streamType))

    @JvmField
    val filter = MutableLiveData("")
}
