/*
 * Forwards seek bar progress to a view model value. With actionId 0 the target is the add-alarm
 * fragment and the progress becomes the snooze count; with any other id the target is the ringtone
 * activity and the progress becomes the volume. The target is cast according to the id, so a
 * mismatch throws ClassCastException.
 */
package alarm.ui;

import android.widget.SeekBar;

import app.alarm.add.AddAlarmViewModel;

import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity;

import logging.Logger;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int actionId;
    public final Object target;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SeekBarListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.actionId;
        Object obj = this.target;
        switch (i2) {
            case 0:
                int i3 = AddAlarmFragment.ZERO;
                AddAlarmViewModel viewModel = ((AddAlarmFragment) obj).getViewModel();
                viewModel.snoozeCount.setValue(Integer.valueOf(i));
                return;
            default:
                SelectRingToneActivity activity = (SelectRingToneActivity) obj;
                int i4 = SelectRingToneActivity.DEFAULT_VALUE;
                activity.getVolumeViewModel().volume.setValue(Integer.valueOf(i));
                Logger.log("progress " + i);
                return;
        }
    }
}
