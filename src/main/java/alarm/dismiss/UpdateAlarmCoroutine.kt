/*
 * Reads the alarm whose id the intent carries, reschedules it with the intent's request code and
 * posts it to events; when the query returns null, it posts defaultAlarm and reports an
 * IllegalStateException.
 */
package alarm.dismiss

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger

suspend fun AlarmReceiverViewModel.updateAlarm(intent: Intent) {
    // A missing id extra gives -1L, and a missing request code gives 0.
    val databaseId: Long = intent.getLongExtra("DATABASE_ID_KEY", -1L)
    val requestCode: Int = intent.getIntExtra("REQUEST_CODE", 0)
    val alarmObject = repository.queryAlarm(databaseId)

    if (alarmObject == null) {//no such alarm object in database
        //default alarm
        events.postValue(defaultAlarm)
        val exception = IllegalStateException("cannot find alarm object of $databaseId")
        FirebaseCrashlytics.getInstance().recordException(exception)
        Logger.logError(exception)
    } else {
        // The alarm is rescheduled before it is posted.
        rescheduleAlarm(alarmObject, requestCode)
        events.postValue(alarmObject)
    }
    Logger.log("finished update databaseId $databaseId alarmObject $alarmObject")
}
