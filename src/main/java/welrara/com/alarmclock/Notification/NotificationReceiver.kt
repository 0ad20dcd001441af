/*
 * On each broadcast, builds a tap intent back to the main activity and posts a notification under
 * the id the broadcast carries.
 */
package welrara.com.alarmclock.Notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R

/**
 * The daily reminder: posts a notification on the reminder channel that opens the main screen,
 * which counts opens that carry NOTIFICATION_ID 1001.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without the extra post under 1111, so a later post with the same id replaces
        // the one shown.
        val notificationId = intent.getIntExtra("NOTIFICATION_ID", 1111)
        val open = Intent(context, MainActivity::class.java)
            .putExtra("NOTIFICATION_ID", 1001)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // One request code with FLAG_UPDATE_CURRENT reuses a single pending intent and refreshes
        // its extras. Android 12 and later require the mutability flag.
        val contentIntent = PendingIntent.getActivity(context, 1001, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // On Android 8 and later, nothing shows unless a channel with this id exists.
        val notification = NotificationCompat.Builder(context, "REMINDER_NOTIFICATION_CHANNEL_ID")
            .setSmallIcon(R.drawable.ic_alarm_on_black_24dp)
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(context.getString(R.string.reminder_text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notification)
    }
}
