package welrara.com.alarmclock.AlarmReceiver

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.t4_2
import compat.ForegroundCompat
import concurrency.WorkScope
import core.AlarmRepository
import welrara.com.alarmclock.R
import injection.Injector
import kotlin.jvm.internal.Reflection
import kotlin.math.min
import launching.Launcher
import logging.Logger
import notifications.NotificationBuilder
import providers.ScopeProvider
import alarm.dismiss.PlayAlarmSoundCoroutine
import alarm.dismiss.VibrateCoroutine

class AlarmReceiverService : Service() {

    val alarmRepository =
        Injector.scopeOf(this).get(null, Reflection.getOrCreateKotlinClass(AlarmRepository::class.java), null) as AlarmRepository
    var mediaPlayer =
        Injector.scopeOf(this).get(null, Reflection.getOrCreateKotlinClass(MediaPlayer::class.java), null) as MediaPlayer
    val audioManager =
        Injector.scopeOf(this).get(null, Reflection.getOrCreateKotlinClass(AudioManager::class.java), null) as AudioManager
    val streamType: Int =
        ((Injector.scopeOf(this)).get(null, Reflection.getOrCreateKotlinClass(Int::class.javaObjectType), Injector.intParameters()) as Number).toInt()
    val vibrator = Injector.scopeOf(this).get(null, Reflection.getOrCreateKotlinClass(Vibrator::class.java), null) as Vibrator
    val scope = t4_2.j(ScopeProvider(3, this))

    fun workScope(): WorkScope = scope.value as WorkScope

    override fun onBind(intent: Intent?): IBinder? {
        Logger.log("onBind $intent")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("onCreate")
    }

    /**
     * Vibration and playback are stopped directly before the work scope is passed to k4_2.m.
     */
    override fun onDestroy() {
        vibrator.cancel()
        mediaPlayer.stop()
        k4_2.m(workScope())
        Logger.log("onDestroy ${workScope()}")
        super.onDestroy()
    }

    override fun onStartCommand(intentparam: Intent?, flags: Int, startId: Int): Int {
        // START_REDELIVER_INTENT below makes a restart redeliver the last intent, so null is not
        // expected here.
        val intent = intentparam ?: throw NullPointerException("intent must be not null")
        
        Logger.log("create scope ${workScope()}")
        
        // A start while sound is already playing posts no new notification and launches no new
        // sound or vibration. It still returns START_REDELIVER_INTENT.
        if (!mediaPlayer.isPlaying) {
            val label = intent.getStringExtra("ALARM_LABEL")
            // -1 when the extra is absent.
            val databaseId = intent.getLongExtra("DATABASE_ID_KEY", -1L)
            Logger.log("label $label database Id $databaseId")

            val notificationIntent = Intent(this, AlarmReceiverActivity::class.java)
            notificationIntent.putExtra("DATABASE_ID_KEY", databaseId)
            notificationIntent.putExtra(
                "REQUEST_CODE",
                -3
            )
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent =
                PendingIntent.getActivity(this, 1000, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

            val notification = NotificationBuilder(this, "ALARM_NOTIFICATION_CHANNEL_ID")
            notification.contentText = NotificationBuilder.limitLength(label)
            notification.baseNotification.icon = R.drawable.ic_alarm_on_black_24dp
            notification.contentIntent = pendingIntent


            // a non-blank label also gets the title text
            if (!label.isNullOrBlank()) {
                notification.contentTitle =
                    NotificationBuilder.limitLength(applicationContext.getString(R.string.title))
            }


            // Android 14 (API 34) and later take the foreground start through ForegroundCompat
            // instead.
            if (Build.VERSION.SDK_INT < 34) {
                // The ID must be non-zero. Zero would make startForeground reject the call.
                startForeground(999, notification.build())
            } else {
                ForegroundCompat.startForeground(this, notification.build())
            }


            Launcher.launchDefault(workScope(), null, 0, PlayAlarmSoundCoroutine(intent, this, null), 3)
            Launcher.launchDefault(workScope(), null, 0, VibrateCoroutine(intent, this, null), 3)
        }

        return START_REDELIVER_INTENT
    }

    companion object {

        const val DEFAULT_ID = 0

        /**
         * Raises the stream volume by one step per second from 0 up to soundVolume, then keeps
         * setting soundVolume every second. It never returns on its own. For example, soundVolume
         * 5 gives 1, 2, 3, 4, 5 and then 5 repeatedly. A soundVolume of 0 or less keeps the volume
         * at 0 or below.
         */
        suspend fun graduallyRaiseVolume(
            service: AlarmReceiverService,
            audioManager: AudioManager,
            soundVolume: Int
        ) {
            var currentVolume = DEFAULT_ID
            while (true) {
                currentVolume = min(currentVolume + 1, soundVolume)
                Logger.log("currentVolume $currentVolume alarmObj.soundVolume $soundVolume max volume ${audioManager.getStreamMaxVolume(service.streamType)}")
                audioManager.setStreamVolume(
                    service.streamType,
                    currentVolume,
                    DEFAULT_ID
                )
                Launcher.delay(1000L)
            }
        }
    }
}
