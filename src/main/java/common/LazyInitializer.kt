/*
 * Each call builds a new scope whose SupervisorJob lets one child fail without cancelling the
 * others.
 */
package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Builds the coroutine scope of [owner] (kind 6): its own jobs, on the IO dispatcher. */
class LazyInitializer(val kind: Int, val owner: Any) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
