/*
 * Every entry point funnels into ROOT with a Log level, and ROOT walks the current tree array.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's logger. Lines go to every tree planted in [trees]; [treeArray] is the copy that is
 * read while logging, kept in step with the list by the planter.
 */
object Logger {

    @JvmField
    val trees = ArrayList<LogTree>()

    /**
     * Volatile, so a logging thread sees the array most recently assigned; it starts with no
     * trees.
     */
    @JvmField
    @Volatile
    var treeArray: Array<LogTree?> = arrayOfNulls(0)

    /** The tree that hands each line on to all planted trees; it cannot be planted itself. */
    @JvmField
    val ROOT: LogTree = object : LogTree() {
        override fun log(priority: Int, message: String, error: Throwable?) {
            // The field is read once for the loop, and null slots are skipped.
            for (tree in treeArray) tree?.log(priority, message, error)
        }
    }

    /**
     * Fetched when Logger is first used, since an object's properties are set as the object
     * initialises.
     */
    @JvmField
    val crashReporter: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @JvmStatic
    fun log(message: String) = ROOT.log(Log.DEBUG, message, null)

    @JvmStatic
    fun d(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun logger(message: String) = log(message)

    @JvmStatic
    fun info(message: String) = ROOT.log(Log.INFO, message, null)

    @JvmStatic
    fun error(message: String) = ROOT.log(Log.ERROR, message, null)

    /**
     * The message is error.toString(), and the throwable goes along for its stack trace.
     */
    @JvmStatic
    fun logError(error: Throwable) = ROOT.log(Log.ERROR, error.toString(), error)

    @JvmStatic
    fun e(error: Throwable) = logError(error)

    @JvmStatic
    fun error(error: Throwable) = logError(error)

    @JvmStatic
    fun exception(error: Throwable) = logError(error)
}
