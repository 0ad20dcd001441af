/*
 * Checks that SwitchProvider with index 0 returns what its Provider2 provides, while any other
 * index returns the provider object itself.
 */
package app.functions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SwitchProviderTest {
    @Test
    fun indexZeroProvidesAndOthersGiveTheSource() {
        val source = object : Provider2 { override fun provide() = "made" }
        assertEquals("made", SwitchProvider(source, 0).invoke())
        assertSame(source, SwitchProvider(source, 1).invoke())
    }
}
