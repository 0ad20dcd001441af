/*
 * Priority is an android.util.Log level; error may be null.
 */
package logging

/** One place log lines go to; [Logger] hands every line to each planted tree. */
abstract class LogTree {
    abstract fun log(priority: Int, message: String, error: Throwable?)
}
