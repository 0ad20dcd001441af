package alarm.dismiss;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.lifecycle.b0_2;

import di.Dependencies;

import scheduling.AlarmScheduler;

import jobs.LaunchedJob;

/**
 * Holds the status observed by TapReceiverFragment and the current job. The job is null until the
 * first tap, and each later tap cancels and replaces it.
 */
public final class TapViewModel extends AlarmViewModel {
    public final b0_2 status;

    public LaunchedJob job;

    public TapViewModel(Dependencies dependencies, AlarmScheduler alarmScheduler, Context context, AudioManager audioManager, MediaPlayer mediaPlayer, int i) {
        super(dependencies, alarmScheduler, context, audioManager, mediaPlayer);
        this.status = new b0_2();
    }
}
