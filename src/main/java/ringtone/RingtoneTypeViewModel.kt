/*
 * The type is fixed per instance, so each tab needs its own view model.
 */
package ringtone

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.alarm.RingtoneDao
import app.alarm.RingtoneEntry
import di.Preferences

/** The system sounds of one RingtoneManager [type], as that type's tab of the picker lists them. */
class RingtoneTypeViewModel(val type: Int, val dao: RingtoneDao, val preferences: Preferences) : ViewModel() {

    /**
     * Fetched once, at construction, for that type.
     */
    @JvmField
    val items: LiveData<List<RingtoneEntry>> = dao.observeByType(type)
}
