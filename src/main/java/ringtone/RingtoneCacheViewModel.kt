/*
 * Asks the store for its music once, when built.
 */
package ringtone

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.alarm.MusicObject
import app.alarm.RingtoneStore
import di.Preferences

/** The device's music as the picker's Music tab lists it. */
class RingtoneCacheViewModel(val store: RingtoneStore, val preferences: Preferences) : ViewModel() {

    /**
     * The same LiveData serves every observer for the view model's life.
     */
    @JvmField
    val items: LiveData<List<MusicObject>> = store.observeMusic()
}
