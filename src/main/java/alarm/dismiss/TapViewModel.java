/*
 * View model for the tap dismiss screen. It adds a status LiveData, observed by
 * TapReceiverFragment, and a job slot that TapClickListener cancels and replaces on each counted
 * tap.
 */
package alarm.dismiss;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.lifecycle.MutableLiveData;

import di.Preferences;

import app.alarm.scheduler.AlarmScheduler;

import kotlinx.coroutines.Job;

public final class TapViewModel extends AlarmViewModel {
    public final MutableLiveData status;

    /**
     * Null until the first counted tap launches a coroutine, which is why callers check it before
     * cancelling.
     */
    public Job job;

    public TapViewModel(Preferences dependencies, AlarmScheduler alarmScheduler, Context context, AudioManager audioManager, MediaPlayer mediaPlayer, int i) {
        super(dependencies, alarmScheduler, context, audioManager, mediaPlayer);
        this.status = new MutableLiveData();
    }
}
