/*
 * Passes the priority on unchanged and, when there is an error, appends its stack trace on a new
 * line.
 */
package logging

import android.util.Log

/** Writes every line to Android's log under the app's tag. */
class DebugLogTree : LogTree() {
    override fun log(priority: Int, message: String, error: Throwable?) {
        Log.println(priority, "AlarmClock", if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
