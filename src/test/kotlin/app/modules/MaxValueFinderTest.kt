/*
 * Checks that MaxValueFinder returns the largest primary metric for variant 0, the largest
 * secondary metric for variant 1, and 0 for an empty group.
 */
package app.modules

import org.junit.Assert.assertEquals
import org.junit.Test

class MaxValueFinderTest {
    private fun item(primary: Float, secondary: Float) = Item(object : Item.Metric {
        override fun primary() = primary
        override fun secondary() = secondary
    })

    @Test
    fun findsTheLargestMetricOfTheVariant() {
        val group = ItemGroup(listOf(item(1f, 9f), item(5f, 2f), item(3f, 4f)))
        // Primary values 1, 5, 3 give 5; secondary values 9, 2, 4 give 9.
        assertEquals(5f, MaxValueFinder(group, 0).invoke())
        assertEquals(9f, MaxValueFinder(group, 1).invoke())
        assertEquals(0f, MaxValueFinder(ItemGroup(emptyList()), 0).findMax())
    }
}
