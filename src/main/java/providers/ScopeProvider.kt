/*
 * Each invoke builds a new scope.
 */
package providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService

/** Kind 3: the ringing service's own scope, on the alarm repository's dispatcher. */
class ScopeProvider(val kind: Int, val service: AlarmReceiverService) : () -> CoroutineScope {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its other children.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob() + service.alarmRepository.dispatcher)
}
