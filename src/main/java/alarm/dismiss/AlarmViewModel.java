/*
 * Holds the alarm being rung and turns user actions on it into service and scheduler calls.
 * setAlarm must run before getAlarm, snooze or a full startService, since each reads alarm and, if
 * it is null, calls Checks.throwUninitializedProperty. startService alone falls back to fixed
 * defaults instead. startService packs the alarm into extras for AlarmReceiverService, which
 * stopService later stops; snooze reschedules through the injected AlarmScheduler and then stops
 * the same service.
 */
package alarm.dismiss;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AlarmObject;
import app.alarm.support.Checks;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import di.BaseViewModel;
import di.Preferences;

import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.UninitializedPropertyAccessException;

import logging.Logger;

import app.alarm.scheduler.AlarmScheduler;

public class AlarmViewModel extends BaseViewModel {
   /**
    * Null until setAlarm runs; each reader re-reads this field and checks it again before every
    * use.
    */
   public AlarmObject alarm;
   public final AlarmScheduler scheduler;
   /**
    * ReceiverButtonFragment sets this to true when it starts the ringing service, and the activity
    * observer sets it back to false after it loads a new alarm.
    */
   public final AtomicBoolean busy = new AtomicBoolean(false);

   public AlarmViewModel(Preferences stateHandle, AlarmScheduler alarmScheduler, Context context, AudioManager audioManager, MediaPlayer mediaPlayer) {
      super(stateHandle);
      this.scheduler = alarmScheduler;
   }

   public static void stopService(FragmentActivity activity) {
      activity.stopService(new Intent(activity, AlarmReceiverService.class));
   }

   public final AlarmObject getAlarm() {
      AlarmObject current = this.alarm;
      if (current != null) {
         return current;
      } else {
         Checks.throwUninitializedProperty("alarmObj");
         // Reached only if the check call returns; throwing null then raises a
         // NullPointerException, so this method never returns null.
         throw null;
      }
   }

   public final void startService(FragmentActivity activity) {
      Intent intent = new Intent(activity, AlarmReceiverService.class);
      AlarmObject current = this.alarm;
      if (current != null) {
         // These extra keys must match what the service side reads; IS_VIBRATE, for one, is read
         // by VibrateCoroutine with true as its default.
         intent.putExtra("SOUND_URI", current.soundUri);
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }
         intent.putExtra("SOUND_VOLUME", current.soundVolume);
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }
         intent.putExtra("IS_VIBRATE", current.isVibrate);
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }
         intent.putExtra("ALARM_LABEL", current.label);
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }
         intent.putExtra("DATABASE_ID_KEY", current.alarmId);
      } else {
         // With no alarm set the service still starts, using these fixed values and an id of -1,
         // and the missing alarm is only reported to Crashlytics rather than thrown.
         intent.putExtra("SOUND_URI", "file:///android_asset/default_alarm_sound.mp3");
         intent.putExtra("SOUND_VOLUME", 10);
         intent.putExtra("IS_VIBRATE", true);
         intent.putExtra("ALARM_LABEL", "Alarm clock");
         intent.putExtra("DATABASE_ID_KEY", -1L);
         FirebaseCrashlytics.getInstance().recordException(new UninitializedPropertyAccessException("IMPORTANT: cannot init alarmObj in BaseReceiverFragmentVM"));
      }
      // Both branches end here, so the service is started as a foreground service whether or not
      // an alarm was set.
      ContextCompat.startForegroundService(activity, intent);
   }

   public final void setAlarm(AlarmObject alarmObject) {
      Checks.checkNotNullParameter("alarmObj", alarmObject);
      // Stores the value returned by AlarmObject.copy, not the argument itself.
      this.alarm = AlarmObject.copy(alarmObject, 0L, null, 16383);
   }

   public final void snooze(FragmentActivity activity) {
      try {
         Logger.debug("snooze: init ");
         Calendar calendar = Calendar.getInstance();
         AlarmObject current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }

         // 10:00 with snooze 5 schedules 10:05.
         calendar.add(Calendar.MINUTE, current.snooze);
         AlarmScheduler alarmScheduler = this.scheduler;
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }

         // Scheduling comes before stopService, so if scheduling throws, the catch below is
         // reached with the service still running.
         alarmScheduler.schedule(-1, current.alarmId, calendar.getTimeInMillis());
         stopService(activity);
         StringBuilder builder = new StringBuilder("snooze: success sent snooze ");
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }

         builder.append(current.alarmId).append(" snooze ");
         current = this.alarm;
         if (current == null) {
            Checks.throwUninitializedProperty("alarmObj");
            throw null;
         }

         builder.append(current.snooze);
         Logger.debug(builder.toString());
      } catch (Exception e) {
         Logger.error("snooze " + e.getMessage());
         Logger.exception(e);
         e.printStackTrace();
         FirebaseCrashlytics.getInstance().recordException(e);
      }
   }
}
