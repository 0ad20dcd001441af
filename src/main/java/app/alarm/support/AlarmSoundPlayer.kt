/*
 * Starts an alarm sound on a given MediaPlayer, set up for the alarm audio stream.
 */
package app.alarm.support

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

object AlarmSoundPlayer {
    /**
     * Plays [uri] on [player] from the start, looping, on the alarm stream. A sound that cannot be
     * opened or prepared throws, so the caller can fall back to another.
     */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun play(player: MediaPlayer, uri: String, context: Context) {
        // reset puts the player back to idle, so a player that was playing or had failed can take
        // a new source.
        player.reset()
        player.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        )
        player.setDataSource(context, Uri.parse(uri))
        player.isLooping = true
        // prepare blocks until the sound is ready and throws IOException if the sound cannot be
        // read.
        player.prepare()
        player.start()
    }
}
