/*
 * Acts on the item chosen from the alarm popup menu by matching its id. Delete and duplicate run
 * as coroutines launched on the view model's scope, edit reuses the adapter's bindAlarmForEdit,
 * and preview asks the scheduler to fire the alarm half a second from now. An item with any other
 * id does nothing.
 */
package app.base;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.alarm.AlarmObject;
import app.alarm.AlarmObjectWrapper;
import app.alarm.support.Checks;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import welrara.com.alarmclock.R;

import logging.Logger;

import viewmodel.DeleteAlarmJob;
import viewmodel.DuplicateAlarmJob;
import viewmodel.MainViewModel;

public final class AlarmMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AlarmObjectWrapper alarm;
    public final AlarmListAdapter adapter;

    public AlarmMenuItemListener(AlarmObjectWrapper alarmObjectWrapper, AlarmListAdapter alarmListAdapter) {
        this.alarm = alarmObjectWrapper;
        this.adapter = alarmListAdapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AlarmObjectWrapper alarmObjectWrapper = this.alarm;
        Checks.checkNotNullParameter("$alarmObject", alarmObjectWrapper);
        AlarmListAdapter alarmListAdapter = this.adapter;
        Checks.checkNotNullParameter("this$0", alarmListAdapter);
        int itemId = menuItem.getItemId();
        // Duplicate and preview do nothing when the wrapped AlarmObject is null.
        AlarmObject alarmObject = alarmObjectWrapper.alarmObject;
        MainViewModel mainViewModel = alarmListAdapter.mainViewModelRef;
        if (itemId == R.id.listviewMenuDelete) {
            Logger.info(" delete alarm " + alarmObjectWrapper);
            long j = alarmObject.alarmId;
            // Only the alarm id is passed to DeleteAlarmJob, read before the coroutine is
            // launched.
            BuildersKt.launch(mainViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAlarmJob(mainViewModel, j, null));
        } else if (itemId == R.id.listviewMenuEdit) {
            alarmListAdapter.bindAlarmForEdit(alarmObjectWrapper);
        } else if (itemId == R.id.listviewMenuDuplicate) {
            if (alarmObject != null) {
                BuildersKt.launch(mainViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DuplicateAlarmJob(alarmObject, mainViewModel, null));
            }
        } else if (itemId == R.id.listviewMenuPreview) {
            Logger.info("listviewMenuPreview");
            if (alarmObject != null) {
                Logger.info("previewAlarm " + alarmObject.alarmId);
                // The trigger time is the current wall-clock time plus 500 ms, so a click at time
                // t ms fires at t + 500; -2 is passed as the first argument.
                mainViewModel.alarmScheduler.schedule(-2, alarmObject.alarmId, System.currentTimeMillis() + 500);
            }
        }
        // Every branch returns false, reporting the click to PopupMenu as not consumed.
        return false;
    }
}
