/*
 * One class serves as both listener types; kind picks the branch that runs, and every kind not
 * named in a branch falls to the logging else.
 */
package listeners

import logging.Logger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The success and failure listeners of the app's remote-service tasks, chosen by [kind]: 14 and
 * 15 log the remote-config fetch, 16 logs a failed update check and hands its exception to [callback],
 * 17 hands the result to [callback].
 */
class ConfigResultListener(val kind: Int, val callback: ((Any?) -> Unit)? = null) : OnSuccessListener<Any?>, OnFailureListener {

    /**
     * For Java callers; with no callback, kind 17 ignores success and kind 16 only logs its
     * failure.
     */
    constructor(kind: Int) : this(kind, null)

    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 16 takes this else too, so its success is logged as a fetch.
            17 -> callback?.invoke(result)
            else -> Logger.log("remoteConfig fetched: $result")
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            16 -> {
                Logger.log("update check failed: $e")
                callback?.invoke(e)
            }
            else -> Logger.log("remoteConfig fetch failed: $e")
        }
    }
}
