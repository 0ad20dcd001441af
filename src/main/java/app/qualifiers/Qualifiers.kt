/*
 * Creates the named qualifier once and returns that same instance on every call.
 */
package app.qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The Koin qualifier of the audio stream (an Int) that alarms play on. */
object Qualifiers {
    private val alarmStream = named("alarmStream")

    @JvmStatic
    fun unnamed(): Qualifier = alarmStream
}
