/*
 * Holds the views of one alarm row in the RecyclerView. The constructor looks up the time, label,
 * repeat-days, on/off checkbox, background layout and more button inside the row layout once, so
 * that binding code can set them without repeated lookups. objectId is the only mutable field;
 * SwitchCheckListener reads it to learn which alarm a toggled checkbox belongs to.
 */
package app.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.support.Checks;

import welrara.com.alarmclock.R;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {

    public final TextView labelText;
    /**
     * Set by binding code; while it is null, turning the switch off does nothing in
     * SwitchCheckListener.
     */
    public Long objectId;
    public final CheckBox switchButton;
    public final TextView timeText;
    public final ConstraintLayout backgroundLayout;
    public final ImageButton moreButton;
    public final TextView repeatDaysText;

    public AlarmViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        View findViewById = constraintLayout.findViewById(R.id.time);
        // Each found view goes through the null check and is then cast to its field's type; a view
        // of another type under the same id would make the cast throw ClassCastException.
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById);
        this.timeText = (TextView) findViewById;
        View findViewById2 = constraintLayout.findViewById(R.id.label);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById2);
        this.labelText = (TextView) findViewById2;
        View findViewById3 = constraintLayout.findViewById(R.id.repeatDays);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById3);
        this.repeatDaysText = (TextView) findViewById3;
        View findViewById4 = constraintLayout.findViewById(R.id.buttonSwitch);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById4);
        this.switchButton = (CheckBox) findViewById4;
        View findViewById5 = constraintLayout.findViewById(R.id.background);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById5);
        this.backgroundLayout = (ConstraintLayout) findViewById5;
        View findViewById6 = constraintLayout.findViewById(R.id.moreBtn);
        Checks.checkNotNullExpressionValue("findViewById(...)", findViewById6);
        this.moreButton = (ImageButton) findViewById6;
    }

}
