/*
 * Provides bulk toggles for the repeat-days dialog: actionId 0 acts on all seven day switches, 1
 * on the weekday switches, and any other id on the two weekend switches. Each branch reads the
 * selected-day set from the dialog's view model to pick a direction. If the whole group is already
 * selected, it unchecks the group; otherwise it checks every switch in it. This code changes no
 * set itself, only switch states, and CompoundButton notifies its checked-change listener only
 * when the state actually changes.
 */
package alarm.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.alarm.support.Checks;

import views.DaysSwitchBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.modules.WeekdayFilter;

public final class DayToggleListener implements View.OnClickListener {
    public final int actionId;
    public final RepeatDaysDialog owner;

    public DayToggleListener(RepeatDaysDialog repeatDaysDialog, int i) {
        this.actionId = i;
        this.owner = repeatDaysDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        RepeatDaysDialog repeatDaysDialog = this.owner;
        switch (i) {
            case 0:
                int i2 = RepeatDaysDialog.ARG_SELECTED_DAYS;
                Object d = repeatDaysDialog.getViewModel().selectedDays.getValue();
                Checks.checkNotNull(d);
                // A Set holds each day once, so size 7 means every day is selected; if any day is
                // missing, all switches are turned on.
                if (((Set) d).size() == 7) {
                    Iterator it = repeatDaysDialog.dayToggles.values().iterator();
                    while (it.hasNext()) {
                        ((SwitchCompat) it.next()).setChecked(false);
                    }
                    return;
                }
                Iterator it2 = repeatDaysDialog.dayToggles.values().iterator();
                while (it2.hasNext()) {
                    ((SwitchCompat) it2.next()).setChecked(true);
                }
                return;
            case 1:
                int i3 = RepeatDaysDialog.ARG_SELECTED_DAYS;
                // Decides which entries of dayToggles count as weekdays for the switches below;
                // the count of selected weekdays uses its own 2 to 6 range check.
                WeekdayFilter weekdayFilter = WeekdayFilter.FILTER;
                Object d2 = repeatDaysDialog.getViewModel().selectedDays.getValue();
                Checks.checkNotNull(d2);
                Iterable<Object> iterable = (Iterable) d2;
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    boolean z = true;
                    // Keeps the day numbers 2 through 6, five values in all.
                    if (((Number) obj).intValue() < 2 || ((Number) obj).intValue() > 6) {
                        z = false;
                    }
                    if (z) {
                        arrayList.add(obj);
                    }
                }
                // Exactly five means days 2 to 6 are all selected. For example, {2,3,4,5,6,7}
                // gives five and unchecks, while {1,2,3} gives two and checks.
                if (arrayList.size() == 5) {
                    // The filtered copy holds only the entries the filter accepts, in dayToggles'
                    // iteration order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    for (Object element : repeatDaysDialog.dayToggles.entrySet()) {
                        Map.Entry entry = (Map.Entry) element;
                        if (((Boolean) weekdayFilter.invoke(entry)).booleanValue()) {
                            linkedHashMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Iterator it3 = linkedHashMap.entrySet().iterator();
                    while (it3.hasNext()) {
                        ((SwitchCompat) ((Map.Entry) it3.next()).getValue()).setChecked(false);
                    }
                    return;
                }
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                for (Object element2 : repeatDaysDialog.dayToggles.entrySet()) {
                    Map.Entry entry2 = (Map.Entry) element2;
                    if (((Boolean) weekdayFilter.invoke(entry2)).booleanValue()) {
                        linkedHashMap2.put(entry2.getKey(), entry2.getValue());
                    }
                }
                Iterator it4 = linkedHashMap2.entrySet().iterator();
                while (it4.hasNext()) {
                    ((SwitchCompat) ((Map.Entry) it4.next()).getValue()).setChecked(true);
                }
                return;
            default:
                int i4 = RepeatDaysDialog.ARG_SELECTED_DAYS;
                Object d3 = repeatDaysDialog.getViewModel().selectedDays.getValue();
                Checks.checkNotNull(d3);
                Iterable<Object> iterable2 = (Iterable) d3;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    // Only days 1 and 7 count as the weekend here.
                    if (((Number) obj2).intValue() == 7 || ((Number) obj2).intValue() == 1) {
                        arrayList2.add(obj2);
                    }
                }
                // Two matches mean both weekend days are selected, so both weekend switches are
                // cleared; one match or none turns both on.
                if (arrayList2.size() == 2) {
                    // The weekend switches come from daysSwitchBinding rather than dayToggles, and
                    // checkNotNull fails if that binding is not set.
                    DaysSwitchBinding daysSwitchBinding = repeatDaysDialog.daysSwitchBinding;
                    Checks.checkNotNull(daysSwitchBinding);
                    daysSwitchBinding.firstWeekendSwitch.setChecked(false);
                    DaysSwitchBinding daysSwitchBinding2 = repeatDaysDialog.daysSwitchBinding;
                    Checks.checkNotNull(daysSwitchBinding2);
                    daysSwitchBinding2.secondWeekendSwitch.setChecked(false);
                    return;
                }
                DaysSwitchBinding daysSwitchBinding3 = repeatDaysDialog.daysSwitchBinding;
                Checks.checkNotNull(daysSwitchBinding3);
                daysSwitchBinding3.firstWeekendSwitch.setChecked(true);
                DaysSwitchBinding daysSwitchBinding4 = repeatDaysDialog.daysSwitchBinding;
                Checks.checkNotNull(daysSwitchBinding4);
                daysSwitchBinding4.secondWeekendSwitch.setChecked(true);
                return;
        }
    }
}
