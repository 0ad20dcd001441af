/*
 * Checks that DispatchRunnable hands its payload to its Target once per run, for kind 0 and kind 1
 * alike.
 */
package app.dispatch

import org.junit.Assert.assertEquals
import org.junit.Test

class DispatchRunnableTest {
    @Test
    fun runHandsThePayloadToTheTargetWhateverTheKind() {
        val handled = mutableListOf<Payload>()
        val payload = object : Payload {}
        for (kind in 0..1) DispatchRunnable(Target { handled += it }, payload, kind).run()
        assertEquals(listOf(payload, payload), handled)
    }
}
