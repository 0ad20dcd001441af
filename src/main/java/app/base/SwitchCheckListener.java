/*
 * Reacts to a checkbox toggle in one of two lists, picked by the constructor that set mode. For an
 * alarm row (mode 0), checking launches EnableAlarmJob with the row's objectId. Unchecking looks
 * the alarm up, cancels it with the scheduler, clears isOn and launches DisableAlarmJob. For a
 * ringtone row (mode 1), checking records the row's title and URI as the chosen sound and starts
 * playing it, while unchecking hands the stop to SafeStopPlaybackTask and clears currentTitle. In
 * both ringtone cases, the row that held the previous selection is then redrawn.
 */
package app.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmObject;
import app.alarm.RingtoneItem;
import app.alarm.support.Checks;
import app.alarm.support.MediaPlayerHolder;
import app.alarm.support.SafeStopPlaybackTask;

import app.alarm.support.AlarmSoundPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import logging.Logger;

import ringtone.RingtoneVolumeViewModel;

import ringtonelist.RingtoneListAdapter;
import ringtonelist.RingtoneViewHolder;

import viewmodel.DisableAlarmJob;
import viewmodel.EnableAlarmJob;
import viewmodel.MainViewModel;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The alarm-list constructor sets 0 and the ringtone constructor sets 1; the switch treats any
     * non-zero value as the ringtone case.
     */
    public final int mode;
    /**
     * Adapter position captured when the listener is created; the ringtone branch indexes items
     * with it, while the alarm branch only logs it.
     */
    public final int position;
    /**
     * Adapter and holder are stored under general types and cast back in onCheckedChanged
     * according to mode, so they must match the constructor that set mode.
     */
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;

    public SwitchCheckListener(int position, AlarmListAdapter alarmListAdapter, AlarmViewHolder alarmViewHolder) {
        this.mode = 0;
        this.position = position;
        this.adapter = alarmListAdapter;
        this.holder = alarmViewHolder;
    }

    public SwitchCheckListener(RingtoneListAdapter ringtoneListAdapter, RingtoneViewHolder ringtoneViewHolder, int position) {
        this.mode = 1;
        this.adapter = ringtoneListAdapter;
        this.holder = ringtoneViewHolder;
        this.position = position;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.mode;
        int position = this.position;
        RecyclerView.ViewHolder g1_2Var = this.holder;
        RecyclerView.Adapter g0_2Var = this.adapter;
        switch (i) {
            case 0:
                AlarmListAdapter alarmListAdapter = (AlarmListAdapter) g0_2Var;
                AlarmViewHolder alarmViewHolder = (AlarmViewHolder) g1_2Var;
                Checks.checkNotNullParameter("this$0", alarmListAdapter);
                Checks.checkNotNullParameter("$holder", alarmViewHolder);
                Logger.info("setOnCheckedChangeListener " + position);
                MainViewModel mainViewModel = alarmListAdapter.mainViewModelRef;
                if (z) {
                    Long l = alarmViewHolder.objectId;
                    // objectId is passed to EnableAlarmJob exactly as the holder has it.
                    BuildersKt.launch(mainViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EnableAlarmJob(l, mainViewModel, null));
                    return;
                } else {
                    Long objectId = alarmViewHolder.objectId;
                    if (objectId != null) {
                        long longValue = objectId.longValue();
                        Logger.info("objectId " + objectId);
                        Logger.info("alarmList.value?.size " + mainViewModel.alarmList.getValue());
                        // The scheduler's cancelAlarm is called with the lookup result before its
                        // null check, and only the isOn update below is skipped when it is null.
                        AlarmObject alarmObject = mainViewModel.findAlarm(longValue);
                        Logger.info(String.valueOf(alarmObject));
                        mainViewModel.alarmScheduler.cancelAlarm(alarmObject);
                        if (alarmObject != null) {
                            // isOn is cleared on the shared object before DisableAlarmJob is
                            // launched.
                            alarmObject.isOn = false;
                        }
                        BuildersKt.launch(mainViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisableAlarmJob(alarmObject, mainViewModel, null));
                    }
                    return;
                }
            default:
                RingtoneListAdapter ringtoneListAdapter = (RingtoneListAdapter) g0_2Var;
                RingtoneViewHolder ringtoneViewHolder = (RingtoneViewHolder) g1_2Var;
                Checks.checkNotNullParameter("this$0", ringtoneListAdapter);
                Checks.checkNotNullParameter("$holder", ringtoneViewHolder);
                // Linear search for the index of the item whose title equals currentTitle, the
                // selection made before this toggle; with items titled A, B, C and currentTitle B,
                // i2 ends at 1.
                ArrayList arrayList = ringtoneListAdapter.items;
                Iterator it = arrayList.iterator();
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    } else if (Checks.areEqual(((RingtoneItem) it.next()).getTitle(), ringtoneListAdapter.currentTitle)) {
                        break;
                    } else {
                        i2++;
                    }
                }
                // When no title matches, the index falls back to 0, so row 0 is the row refreshed.
                if (i2 < 0) {
                    i2 = 0;
                }
                MediaPlayerHolder mediaPlayerHolder = ringtoneListAdapter.mediaPlayerHolder;
                if (z) {
                    AppCompatTextView appCompatTextView = ringtoneViewHolder.titleText;
                    // currentTitle is overwritten only after the search above, so i2 still points
                    // at the previously selected row.
                    ringtoneListAdapter.currentTitle = appCompatTextView.getText().toString();
                    String title = appCompatTextView.getText().toString();
                    // The URI comes from items at the captured position, while the title comes
                    // from the row's text view; both rely on the row still showing the item at
                    // that position.
                    String uri = ((RingtoneItem) arrayList.get(position)).getUri();
                    RingtoneVolumeViewModel settings = ringtoneListAdapter.settings;
                    Checks.checkNotNullParameter("title", title);
                    Checks.checkNotNullParameter("uri", uri);
                    // The selected title goes through soundTitle, while the URI is stored
                    // directly on the settings.
                    settings.soundTitle.setValue(title);
                    settings.soundUri = uri;
                    // Reads the same position again for playback, giving the same URI that was
                    // just stored in settings.
                    String playUri = ((RingtoneItem) arrayList.get(position)).getUri();
                    Checks.checkNotNullParameter("uri", playUri);
                    Context context = ringtoneListAdapter.context;
                    Checks.checkNotNullParameter("context", context);
                    try {
                        // Plays through the holder's shared MediaPlayer. An IOException is
                        // reported as a missing song and any other Exception as a playback
                        // failure; each is shown in a long toast, logged and recorded with
                        // Crashlytics.
                        AlarmSoundPlayer.play(mediaPlayerHolder.mediaPlayer, playUri, context);
                    } catch (IOException e) {
                        Toast.makeText(context, "cannot find the song", 1).show();
                        Logger.error(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception e) {
                        Toast.makeText(context, "cannot play the song", 1).show();
                        Logger.error(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    ReentrantLock lock = mediaPlayerHolder.lock;
                    // The scope is read from the holder through getValue on every stop.
                    CoroutineScope scope = (CoroutineScope) mediaPlayerHolder.scope.getValue();
                    MediaPlayer mediaPlayer = mediaPlayerHolder.mediaPlayer;
                    Checks.checkNotNullParameter("<this>", mediaPlayer);
                    Checks.checkNotNullParameter("lock", lock);
                    Checks.checkNotNullParameter("scope", scope);
                    // The stop is not done inline: it is launched on the holder's scope as
                    // SafeStopPlaybackTask, together with the holder's lock and player.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SafeStopPlaybackTask(lock, mediaPlayer, null));
                    // Cleared after the search, so the refresh below still targets the previously
                    // selected row.
                    ringtoneListAdapter.currentTitle = "";
                }
                // Only the previously selected row is notified here; this listener does not notify
                // the toggled row.
                ringtoneListAdapter.notifyItemChanged(i2);
                return;
        }
    }
}
