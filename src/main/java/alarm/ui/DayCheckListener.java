package alarm.ui;

import android.widget.CompoundButton;

import app.alarm.support.Checks;

import java.util.Map;
import java.util.Set;

import logging.Logger;

/**
 * One listener per day switch. The entry key is that switch's day number.
 */
public final class DayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RepeatDaysDialog dialog;
    public final Map.Entry entry;

    public DayCheckListener(RepeatDaysDialog repeatDaysDialog, Map.Entry entry) {
        this.dialog = repeatDaysDialog;
        this.entry = entry;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = RepeatDaysDialog.ARG_SELECTED_DAYS;
        RepeatDaysDialog repeatDaysDialog = this.dialog;
        Checks.checkParameterIsNotNull("this$0", repeatDaysDialog);
        Map.Entry entry = this.entry;
        Checks.checkParameterIsNotNull("$entry", entry);
        int intValue = ((Number) entry.getKey()).intValue();
        Logger.log("dayInWeek " + intValue + " isCheck " + z);
        // The current set is mutated in place and then set back with setValue, so observers see the
        // change. Adding a day twice or removing an absent day leaves the set unchanged.
        Object value = repeatDaysDialog.getViewModel().selectedDays.getValue();
        Checks.checkNotNull(value);
        Set set = (Set) value;
        if (z) {
            set.add(Integer.valueOf(intValue));
        } else {
            set.remove(Integer.valueOf(intValue));
        }
        repeatDaysDialog.getViewModel().selectedDays.setValue(set);
    }
}
