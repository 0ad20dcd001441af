/*
 * Runs a ringing alarm as a foreground service that plays sound and vibrates until the service is
 * destroyed. onStartCommand does its work only when the media player is not already playing. It
 * posts a notification that reopens AlarmReceiverActivity for the same DATABASE_ID_KEY, goes
 * foreground, and launches the sound and vibration coroutines in workScope. onDestroy stops the
 * vibrator and the player and cancels that scope, which also ends graduallyRaiseVolume. All
 * collaborators come from Koin when the service is constructed.
 */
package welrara.com.alarmclock.AlarmReceiver

import alarm.dismiss.playAlarmSound
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import app.alarm.scheduler.AlarmManagerScheduler as AlarmRepository
import app.qualifiers.Qualifiers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import welrara.com.alarmclock.R
import kotlin.math.min
import logging.Logger
import org.koin.android.ext.android.get
import providers.ScopeProvider
import alarm.dismiss.VibrateCoroutine

class AlarmReceiverService : Service() {

    val alarmRepository =
        get<AlarmRepository>()
    var mediaPlayer =
        get<MediaPlayer>()
    val audioManager =
        get<AudioManager>()
    val streamType: Int =
        get<Int>(Qualifiers.unnamed())
    @JvmField
    val vibrator = get<Vibrator>()
    /**
     * Created on the first call to workScope and shared by the sound and vibration coroutines, so
     * the single cancel in onDestroy stops both.
     */
    val scope = lazy(ScopeProvider(3, this))

    fun workScope(): CoroutineScope = scope.value

    override fun onBind(intent: Intent?): IBinder? {
        Logger.log("onBind $intent")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("onCreate")
    }

    /**
     * Vibration and playback are stopped directly before the work scope is cancelled.
     */
    override fun onDestroy() {
        vibrator.cancel()
        mediaPlayer.stop()
        workScope().cancel()
        Logger.log("onDestroy ${workScope()}")
        super.onDestroy()
    }

    override fun onStartCommand(intentparam: Intent?, flags: Int, startId: Int): Int {
        // A null intent throws. With START_REDELIVER_INTENT, a restart after the process is killed
        // brings back the last intent rather than null.
        val intent = intentparam ?: throw NullPointerException("intent must be not null")
        
        Logger.log("create scope ${workScope()}")
        
        // A start while the player is already playing skips all setup, so a repeated alarm intent
        // posts no second notification and starts no extra sound or vibration coroutine.
        if (!mediaPlayer.isPlaying) {
            val label = intent.getStringExtra("ALARM_LABEL")
            val databaseId = intent.getLongExtra("DATABASE_ID_KEY", -1L)
            Logger.log("label $label database Id $databaseId")

            val notificationIntent = Intent(this, AlarmReceiverActivity::class.java)
            notificationIntent.putExtra("DATABASE_ID_KEY", databaseId)
            notificationIntent.putExtra(
                "REQUEST_CODE",
                -3
            )
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_IMMUTABLE stops senders from filling in the intent; apps targeting API 31 or
            // later must pass an explicit mutability flag.
            val pendingIntent =
                PendingIntent.getActivity(this, 1000, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

            val notification = NotificationCompat.Builder(this, "ALARM_NOTIFICATION_CHANNEL_ID")
            notification.setContentText(label)
            notification.setSmallIcon(R.drawable.ic_alarm_on_black_24dp)
            notification.setContentIntent(pendingIntent)


            // a non-blank label also gets the title text
            if (!label.isNullOrBlank()) {
                notification.setContentTitle(
                    applicationContext.getString(R.string.title))
            }


            // Android 14 (API 34) and later also need the foreground service type.
            if (Build.VERSION.SDK_INT < 34) {
                // Both branches use id 999, so every start shows the same foreground notification.
                startForeground(999, notification.build())
            } else {
                startForeground(999, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }


            workScope().launch { playAlarmSound(intent) }
            @Suppress("UNCHECKED_CAST")
            workScope().launch(block = VibrateCoroutine(intent, this, null) as suspend CoroutineScope.() -> Unit)
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the alarm setup runs again.
        return START_REDELIVER_INTENT
    }

    companion object {

        const val DEFAULT_ID = 0

        /**
         * Raises the stream volume by one step per second from 0 up to soundVolume, then keeps
         * setting it to soundVolume. Example with soundVolume 3: the volumes are 1, 2, 3, 3, and
         * so on. The loop never ends by itself; it stops only when its coroutine is cancelled,
         * which delay reports. Flag 0 shows no volume UI.
         */
        @JvmStatic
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
                delay(1000L)
            }
        }
    }
}
