/*
 * Each check change goes straight to the picker activity's volume view model; the stored kind is
 * never consulted here.
 */
package switches

import android.widget.CompoundButton
import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity

/** Kind 2: the sound picker's vibration switch sets whether the alarm vibrates. */
class SwitchListener(val kind: Int, val activity: SelectRingToneActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.getVolumeViewModel().vibration = isChecked
    }
}
