/*
 * Inflates the repeat-days dialog layout and looks up its ten views once, keeping them in final
 * fields for the dialog code to read. The constructor is private, so inflate is the only way to
 * get one, and every field is fixed at that point.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import welrara.com.alarmclock.R;

/** The view binding of dialog_repeat_days: a switch per day and the three bulk buttons. */
public final class DaysSwitchBinding {
    public final LinearLayout root;
    public final SwitchCompat mondaySwitch;
    public final SwitchCompat tuesdaySwitch;
    public final SwitchCompat wednesdaySwitch;
    public final SwitchCompat thursdaySwitch;
    public final SwitchCompat fridaySwitch;
    public final SwitchCompat firstWeekendSwitch;
    public final SwitchCompat secondWeekendSwitch;
    public final Button allDaysButton;
    public final Button weekdaysButton;
    public final Button weekendButton;

    private DaysSwitchBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        // findViewById returns null for an id the layout lacks, which leaves that field null.
        mondaySwitch = root.findViewById(R.id.mondaySwitch);
        tuesdaySwitch = root.findViewById(R.id.tuesdaySwitch);
        wednesdaySwitch = root.findViewById(R.id.wednesdaySwitch);
        thursdaySwitch = root.findViewById(R.id.thursdaySwitch);
        fridaySwitch = root.findViewById(R.id.fridaySwitch);
        firstWeekendSwitch = root.findViewById(R.id.firstWeekendSwitch);
        secondWeekendSwitch = root.findViewById(R.id.secondWeekendSwitch);
        allDaysButton = root.findViewById(R.id.allDaysButton);
        weekdaysButton = root.findViewById(R.id.weekdaysButton);
        weekendButton = root.findViewById(R.id.weekendButton);
    }

    public static DaysSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent lets the root's layout attributes be resolved, but attachToRoot is false, so
        // the view is not added to it here.
        return new DaysSwitchBinding(inflater.inflate(R.layout.dialog_repeat_days, parent, false));
    }
}
