/*
 * Only the after-change callback acts; TextWatcher requires the other two, which are left empty.
 */
package welrara.com.alarmclock.SelectRingTone

import android.text.Editable
import android.text.TextWatcher

/** Kind 1: the sound picker's search box; its text filters the lists of every tab. */
class SearchTextWatcher(val activity: SelectRingToneActivity, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null text sets the filter to the empty string.
        activity.getVolumeViewModel().filter.value = s?.toString() ?: ""
    }
}
