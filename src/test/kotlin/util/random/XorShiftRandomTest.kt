/*
 * Checks XorShiftRandom against Kotlin's own generator and checks the argument rules of the
 * bounded draws. Drawing plain ints, bounded ints and long ranges in one sequence shows the state
 * advances the same way for each kind of call.
 */
package util.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// RandomBase picks its platform source from Android's SDK level
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XorShiftRandomTest {
    @Test
    fun seededSequenceMatchesKotlinsXorWow() {
        // the tap screen's seed 0 gives the sequence of kotlin.random.Random(1)
        val ours = XorShiftRandom(0)
        // Kotlin's seeded Random is an XorWow generator, which the sequence below must follow draw
        // for draw.
        val kotlins = kotlin.random.Random(1)
        repeat(20) { assertEquals(kotlins.nextInt(), ours.nextInt()) }
        repeat(20) { assertEquals(kotlins.nextInt(37), ours.nextIntBounded(37)) }
        repeat(20) { assertEquals(kotlins.nextLong(-5, 1L shl 40), ours.nextLongRange(-5, 1L shl 40)) }
    }

    @Test
    fun boundedDrawsStayInRangeAndRejectEmptyRanges() {
        repeat(200) { assertEquals(true, RandomBase.DEFAULT.nextIntBounded(6) in 0..5) }
        // A bound of 0 leaves no value to draw.
        assertThrows(IllegalArgumentException::class.java) { RandomBase.DEFAULT.nextIntBounded(0) }
        // The upper end is exclusive, so a range from 4 until 4 is empty.
        assertThrows(IllegalArgumentException::class.java) { XorShiftRandom(3).nextLongRange(4, 4) }
    }
}
