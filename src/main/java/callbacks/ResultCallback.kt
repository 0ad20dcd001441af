/*
 * A function passed to an update check that completes the deferred once with what the check
 * reports.
 */
package callbacks

import kotlinx.coroutines.CompletableDeferred
import play.UpdateInfo

/**
 * Kind 7: completes [deferred] from the update info the store sends, with the info while this is
 * the latest version and with null when an update is available. A failed check's exception is
 * passed on as it is, since it names no update.
 */
class ResultCallback(val kind: Int, val deferred: CompletableDeferred<Any?>) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // A result that is not an UpdateInfo casts to null, so the comparison fails and the result
        // is passed on.
        val info = result as? UpdateInfo
        // Only UPDATE_AVAILABLE maps to null; any other availability completes with the info
        // itself.
        deferred.complete(if (info?.updateAvailability() == UpdateInfo.UPDATE_AVAILABLE) null else result)
    }
}
