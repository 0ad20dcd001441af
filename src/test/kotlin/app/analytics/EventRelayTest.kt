/*
 * Checks two behaviours of EventRelay. First, an "_ae" event from origin "clx" gets "_r" set to 1L
 * in its Bundle, while the same event from "fiam" is left without that key. Second, createHandler
 * returns a handler named after the origin the first time it sees "fiam" or "clx", and returns
 * null for a repeat or for any other origin.
 */
package app.analytics

import android.os.Bundle
import com.google.android.gms.internal.measurement.g1_2
import connector.MeasurementHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import relay.RelayHandler

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventRelayTest {
    @Test
    fun marksCrashlyticsEngagementAndRegistersEachOriginOnce() {
        val relay = EventRelay(MeasurementHost(g1_2()))
        val engagement = Bundle()
        relay.sendEvent("clx", "_ae", engagement)
        assertEquals(1L, engagement.getLong("_r"))
        val other = Bundle()
        relay.sendEvent("fiam", "_ae", other)
        assertEquals(false, other.containsKey("_r"))

        val listener = RelayHandler(this, "listener", 0)
        assertEquals("fiam", relay.createHandler(listener, "fiam").name)
        assertNull(relay.createHandler(listener, "fiam"))
        assertEquals("clx", relay.createHandler(listener, "clx").name)
        assertNull(relay.createHandler(listener, "other"))
        assertNull(relay.createHandler(listener, "app"))
    }
}
