/*
 * Reacts to observed values for MainFragment, with kind choosing the branch: 0 receives a list of
 * alarm wrappers, 1 a label text, and any other kind an update notice. For kind 0, the current
 * rows are snapshotted first. The adapter's items list is then refilled with copies of the
 * incoming alarms. The snapshot is compared with the new list by alarm id, and the adapter is sent
 * row removal, move, insertion and change notifications. Kind 1 writes the text into the binding's
 * label. Other kinds open a Yes/No update dialog whose buttons are RatingDialogClickListener kinds
 * 3 and 4.
 */
package app.base;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;

import welrara.com.alarmclock.R;

import app.alarm.AlarmObject;
import app.alarm.AlarmObjectWrapper;
import app.alarm.support.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import logging.Logger;

import play.UpdateInfo;

import views.MainBinding;

public final class FragmentObserver implements Observer {
    public final MainFragment fragment;
    /**
     * Picks the onChanged branch and, with it, the type that the value is cast to: a List for 0, a
     * String for 1, an UpdateInfo otherwise.
     */
    public final int kind;

    public FragmentObserver(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int caseId = kind;
        MainFragment main = fragment;
        switch (caseId) {
            case 0:
                {
                    List list = (List) value;
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    AlarmListAdapter adapter = main.adapter;
                    // An unset adapter ends the call through throwUninitialized before any row is
                    // touched.
                    if (adapter == null) {
                        Checks.throwUninitialized("adapter");
                        throw null;
                    }
                    Checks.checkNotNull(list);
                    ArrayList items = adapter.items;
                    // Snapshot of the rows as they were, taken before items is cleared. Each entry
                    // is a new wrapper built from the old wrapper's alarm and time, so the
                    // snapshot survives the refill below.
                    ArrayList list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (AlarmObjectWrapper wrapper : (ArrayList<AlarmObjectWrapper>) items) {
                        AlarmObject alarmObject = wrapper.alarmObject;
                        long time = wrapper.currentTime;
                        wrapper.getClass();
                        Checks.checkParameter("alarmObject", alarmObject);
                        list1.add(new AlarmObjectWrapper(alarmObject, time));
                    }
                    // The adapter's own list object is emptied and refilled rather than replaced,
                    // so the adapter sees the new rows through the reference it already holds.
                    items.clear();
                    Iterable iterable = (Iterable) list;
                    ArrayList list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (AlarmObjectWrapper wrapper : (Iterable<AlarmObjectWrapper>) iterable) {
                        // Incoming alarms go through AlarmObject.copy before being wrapped and
                        // stored. The diff below compares the snapshot with the incoming list
                        // itself, not with these stored copies.
                        AlarmObject copy = AlarmObject.copy(wrapper.alarmObject, 0L, null, 16383);
                        list2.add(new AlarmObjectWrapper(copy, wrapper.currentTime));
                    }
                    items.addAll(list2);
                    int newSize = list.size();
                    int oldSize = list1.size();
                    AlarmListAdapter notifier = adapter;
                    // When the list shrank, notifyItemRemoved is called with each old position whose
                    // alarm id is missing from the new list, less the rows already reported removed,
                    // taken in ascending order.
                    if (newSize < oldSize) {
                        ArrayList list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (AlarmObjectWrapper wrapper : (Iterable<AlarmObjectWrapper>) iterable) {
                            list3.add(Long.valueOf(wrapper.alarmObject.alarmId));
                        }
                        Set set = CollectionsKt.toSet(list3);
                        int index = 0;
                        int removed = 0;
                        for (Object item : list1) {
                            int next = index + 1;
                            // index starts at 0 and only grows, so this guard fires only if the
                            // counter wraps past Integer.MAX_VALUE.
                            if (index < 0) {
                                Checks.throwIndexOverflow();
                                throw null;
                            }
                            if (!set.contains(((AlarmObjectWrapper) item).alarmObject.alarmId)) {
                                // Example: old ids [A, B, C, D] and new ids [A, D]. B at index 1
                                // sends notifyItemRemoved(1). C at index 2 sends 2 - 1 = 1,
                                // because once B is gone C has shifted up to position 1.
                                notifier.notifyItemRemoved(index - removed++);
                            }
                            index = next;
                        }
                    }
                    int resultIndex;
                    // This block reports at most one move. When the sizes are equal, old rows are
                    // scanned against new rows for the first pair with the same alarm id, a
                    // different isOn and a different position. That pair is logged and reported,
                    // and the block is left. resultIndex ends as 0 on every path.
                    l1: {
                        if (list1.size() == list.size()) {
                            Iterator iterator = list1.iterator();
                            int oldIndex = 0;
                            while (iterator.hasNext()) {
                                int nextOld = oldIndex + 1;
                                AlarmObjectWrapper oldWrapper = (AlarmObjectWrapper) iterator.next();
                                Iterator iterator1 = list.iterator();
                                int newIndex = 0;
                                while (iterator1.hasNext()) {
                                    int nextNew = newIndex + 1;
                                    AlarmObjectWrapper newWrapper = (AlarmObjectWrapper) iterator1.next();
                                    AlarmObject oldAlarm = oldWrapper.alarmObject;
                                    long oldId = oldAlarm.alarmId;
                                    AlarmObject newAlarm = newWrapper.alarmObject;
                                    // Example: old [A on, B off] and new [B off, A off]. A at old
                                    // index 0 matches new index 1 with isOn changed, so
                                    // notifyItemMoved(0, 1) is sent and the scan stops.
                                    if (oldId == newAlarm.alarmId && oldAlarm.isOn != newAlarm.isOn && oldIndex != newIndex) {
                                        String message = "move from " + oldIndex + " to " + newIndex;
                                        resultIndex = 0;
                                        Logger.log(message);
                                        notifier.notifyItemMoved(oldIndex, newIndex);
                                        break l1;
                                    }
                                    newIndex = nextNew;
                                }
                                oldIndex = nextOld;
                            }
                        }
                        resultIndex = 0;
                    }
                    // When the list grew, notifyItemInserted is called with each new position whose alarm
                    // id did not appear in the old list.
                    if (list.size() > list1.size()) {
                        ArrayList list3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list1, 10));
                        for (AlarmObjectWrapper wrapper : (ArrayList<AlarmObjectWrapper>) list1) {
                            list3.add(Long.valueOf(wrapper.alarmObject.alarmId));
                        }
                        // Ids of the snapshot rows; a new row whose id is absent from this set
                        // counts as inserted.
                        Set set = CollectionsKt.toSet(list3);
                        int removeIndex = 0;
                        for (Object item : iterable) {
                            int next = removeIndex + 1;
                            if (removeIndex < 0) {
                                Checks.throwIndexOverflow();
                                throw null;
                            }
                            if (!set.contains(((AlarmObjectWrapper) item).alarmObject.alarmId)) {
                                // Example: old ids [A, D] and new ids [A, B, D]. Only B, at new
                                // index 1, is missing from the old set, giving
                                // notifyItemInserted(1).
                                notifier.notifyItemInserted(removeIndex);
                            }
                            removeIndex = next;
                        }
                    }
                    // Runs only when the sizes match, with or without a move. Every position whose
                    // snapshot wrapper and incoming wrapper are unequal under Checks.areEqual is
                    // reported as changed, scanning from index 0.
                    if (list1.size() == list.size()) {
                        int size2 = list1.size();
                        for (; resultIndex < size2; resultIndex++) {
                            if (!Checks.areEqual(list1.get(resultIndex), list.get(resultIndex))) {
                                notifier.notifyItemChanged(resultIndex);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    String text = (String) value;
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    MainBinding binding = main.binding;
                    // A null binding fails here rather than the text being silently dropped.
                    Checks.checkNotNull(binding);
                    ((TextView) binding.label).setText(text);
                    return;
                }
            default:
                {
                    UpdateInfo event = (UpdateInfo) value;
                    int r0 = MainFragment.flags;
                    Checks.checkParameter("this$0", main);
                    Context context = main.getContext();
                    // getContext is null once the fragment is detached, and then the update notice
                    // is dropped without showing a dialog.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
                        // Yes opens the store page through RatingDialogClickListener kind 3. No
                        // uses kind 4, which pushes the next update prompt three days ahead.
                        builder.setPositiveButton(R.string.Yes, new RatingDialogClickListener(main, 3));
                        RatingDialogClickListener negativeListener = new RatingDialogClickListener(main, 4);
                        builder.setNegativeButton(R.string.No, negativeListener);
                        builder.setTitle(R.string.Update_App);
                        builder.setMessage(R.string.The_newer_version_is_available);
                        builder.create().show();
                    }
                    return;
                }
        }
    }
}
