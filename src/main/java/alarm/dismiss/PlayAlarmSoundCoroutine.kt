package alarm.dismiss

import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import app.alarm.support.AlarmSoundPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.android.get
import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService

suspend fun AlarmReceiverService.playAlarmSound(intent: Intent) {
    val defaultVolume = audioManager.getStreamMaxVolume(streamType)
    // Without a SOUND_URI extra, the function returns before playing anything or setting the
    // volume.
    val soundURI: String = intent.getStringExtra("SOUND_URI") ?: return
    // When SOUND_VOLUME is absent, the stream's maximum volume is used.
    val soundVolume: Int = intent.getIntExtra("SOUND_VOLUME", defaultVolume)
    try {
        //try to play sound
        AlarmSoundPlayer.play(mediaPlayer, soundURI, applicationContext)
    } catch (e: Exception) {
        //could not play sound, fall back to default alarm
        if (soundURI != "file:///android_asset/default_alarm_sound.mp3") {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        //replace the media player with a new instance
        // A fresh player from the scope replaces the failed one. It is stopped if playing and
        // reset before the asset is set.
        mediaPlayer = get<MediaPlayer>()
        //default alarm is placed inside the assets folder
        val afd: AssetFileDescriptor = applicationContext.assets.openFd("default_alarm_sound.mp3")
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // The player keeps its own copy of the descriptor, so the asset's is closed here.
        afd.close()
        // Looping keeps the fallback sounding until something stops it.
        mediaPlayer.isLooping = true
        mediaPlayer.prepare()
        mediaPlayer.start()
    }
    // This runs after either path, so the volume applies to the custom sound and the fallback
    // alike.
    AlarmReceiverService.graduallyRaiseVolume(this, audioManager, soundVolume)

}
