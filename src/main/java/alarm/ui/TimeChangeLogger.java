/*
 * Logs each hour of day and minute the time picker reports, without storing or changing anything.
 */
package alarm.ui;

import android.widget.TimePicker;

import logging.Logger;

public final class TimeChangeLogger implements TimePicker.OnTimeChangedListener {
    @Override // android.widget.TimePicker.OnTimeChangedListener
    public final void onTimeChanged(TimePicker timePicker, int i, int i2) {
        int i3 = AddAlarmFragment.ZERO;
        Logger.log("hour of day " + i + " minute " + i2);
    }
}
