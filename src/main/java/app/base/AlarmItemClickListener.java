/*
 * Handles a click on an alarm list item in one of two ways, chosen by the mode given at
 * construction. Mode 0 opens a popup menu whose choices go to AlarmMenuItemListener, and any other
 * value hands the alarm straight to the adapter's bindAlarmForEdit.
 */
package app.base;

import android.view.View;
import android.widget.PopupMenu;

import app.alarm.AlarmObjectWrapper;
import app.alarm.support.Checks;

import welrara.com.alarmclock.R;

public final class AlarmItemClickListener implements View.OnClickListener {
    /**
     * Only 0 is special-cased; every other value takes the edit path.
     */
    public final int mode;
    public final AlarmListAdapter adapter;
    public final AlarmObjectWrapper alarmObject;

    public AlarmItemClickListener(AlarmListAdapter alarmListAdapter, AlarmObjectWrapper alarmObjectWrapper, int i) {
        this.mode = i;
        this.adapter = alarmListAdapter;
        this.alarmObject = alarmObjectWrapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        final AlarmObjectWrapper alarmObjectWrapper = this.alarmObject;
        final AlarmListAdapter alarmListAdapter = this.adapter;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter("this$0", alarmListAdapter);
                Checks.checkNotNullParameter("$alarmObject", alarmObjectWrapper);
                // The menu is built from the adapter's fragment context and anchored to the
                // clicked view.
                PopupMenu popupMenu = new PopupMenu(alarmListAdapter.mainFragment.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.listview_menu, popupMenu.getMenu());
                // The menu listener gets the same alarm and adapter, so its actions apply to the
                // item that was clicked.
                popupMenu.setOnMenuItemClickListener(new AlarmMenuItemListener(alarmObjectWrapper, alarmListAdapter));
                popupMenu.show();
                return;
            default:
                Checks.checkNotNullParameter("this$0", alarmListAdapter);
                Checks.checkNotNullParameter("$alarmObject", alarmObjectWrapper);
                alarmListAdapter.bindAlarmForEdit(alarmObjectWrapper);
                return;
        }
    }
}
