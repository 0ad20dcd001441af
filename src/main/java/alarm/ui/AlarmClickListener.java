/*
 * Turns clicks on the add-alarm screen into actions on its fragment and view model. Each instance
 * is bound to one owner fragment and to an actionId chosen at construction, and onClick dispatches
 * on that id. Id 0 opens the repeat-days dialog, 1 starts the ringtone flow, 2 launches the
 * dismiss-challenge screen, 3 opens the label dialog, 4 cancels editing, and any other id saves.
 */
package alarm.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.alarm.add.AddAlarmViewModel;
import app.alarm.support.Checks;
import app.alarm.support.LiveEvent;

import welrara.com.alarmclock.Dismiss.ActivityDismiss;

import logging.Logger;

public final class AlarmClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, so one listener is created per button, each with a distinct id.
     */
    public final int actionId;
    public final AddAlarmFragment owner;

    public AlarmClickListener(AddAlarmFragment addAlarmFragment, int i) {
        this.actionId = i;
        this.owner = addAlarmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        AddAlarmFragment addAlarmFragment = this.owner;
        // Stays null when the fragment has no activity; the checkNotNull call that follows then
        // fails instead of showing a dialog.
        FragmentManager fragmentManager = null;
        switch (i) {
            case 0:
                int i2 = AddAlarmFragment.ZERO;
                addAlarmFragment.getClass();
                Logger.log("RepeatButton ");
                int i3 = RepeatDaysDialog.ARG_SELECTED_DAYS;
                FragmentActivity e = addAlarmFragment.getActivity();
                if (e != null) {
                    fragmentManager = e.getSupportFragmentManager();
                }
                Checks.checkNotNull(fragmentManager);
                // The tag lets the fragment manager find this dialog instance later.
                new RepeatDaysDialog().show(fragmentManager, "RepeatDialogTag");
                return;
            case 1:
                int i4 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                addAlarmFragment.requestPermissionsOrPickRingtone();
                return;
            case 2:
                int i5 = AddAlarmFragment.ZERO;
                addAlarmFragment.getClass();
                // The dismiss screen receives the current category and difficulty as enum names
                // plus the quantity. Its result comes back under REQUEST_PICK_CHALLENGE.
                Intent intent = new Intent(addAlarmFragment.getContext(), ActivityDismiss.class);
                // FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(67108864);
                // name() turns each enum into a plain string extra, and throws if the view model
                // holds null for that enum.
                intent.putExtra("DISMISS_TYPE_KEY", addAlarmFragment.getViewModel().category.name());
                intent.putExtra("DISMISS_QUANTITY_KEY", addAlarmFragment.getViewModel().dismissQuantity);
                intent.putExtra("DISMISS_LEVEL_KEY", addAlarmFragment.getViewModel().difficulty.name());
                addAlarmFragment.startActivityForResult(intent, addAlarmFragment.getREQUEST_PICK_CHALLENGE());
                return;
            case 3:
                int i6 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                Logger.log("RepeatButton ");
                int i7 = LabelDialog.ARG_DEFAULT;
                FragmentActivity e2 = addAlarmFragment.getActivity();
                if (e2 != null) {
                    fragmentManager = e2.getSupportFragmentManager();
                }
                Checks.checkNotNull(fragmentManager);
                // The same null-activity rule applies as for the repeat dialog; the tag differs so
                // the two dialogs can be told apart.
                new LabelDialog().show(fragmentManager, "DialogLabelTag");
                return;
            case 4:
                int i8 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                Logger.log("cancelAlarm");
                AddAlarmViewModel viewModel = addAlarmFragment.getViewModel();
                viewModel.getClass();
                // The Boolean is wrapped in a LiveEvent whose handled flag lets an observer act on
                // it at most once, even if it is delivered again.
                LiveEvent liveEvent = new LiveEvent(Boolean.TRUE);
                viewModel.closeEvent.setValue(liveEvent);
                // reset runs after the close event is set, so the event is already posted whatever
                // reset changes.
                viewModel.reset();
                return;
            // Every id other than 0 to 4 lands here and triggers a permission check and a save.
            default:
                int i9 = AddAlarmFragment.ZERO;
                Checks.checkParameterIsNotNull("this$0", addAlarmFragment);
                addAlarmFragment.checkPermissionsAndSave();
                return;
        }
    }
}
