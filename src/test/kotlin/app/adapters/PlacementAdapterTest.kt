/*
 * Gives PlacementAdapter 100 pixels and children of 10, 20 and 30, then checks the start positions
 * written into the array.
 */
package app.adapters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class PlacementAdapterTest {
    private fun place(case: Int, arrangement: Any, direction: LayoutDirection) =
        IntArray(3).also { PlacementAdapter(case, arrangement).invoke(100, intArrayOf(10, 20, 30), direction, Density(1f), it) }

    @Test
    fun placesChildrenWithTheRowOrColumnArrangement() {
        // Case 0 ignores direction: Bottom leaves 40 free at the top, so the positions are 40, 50
        // and 70.
        assertArrayEquals(intArrayOf(40, 50, 70), place(0, Arrangement.Bottom, LayoutDirection.Rtl))
        assertArrayEquals(intArrayOf(0, 10, 30), place(1, Arrangement.Start, LayoutDirection.Ltr))
        // Right to left mirrors Start: 100 − 10 = 90, 90 − 20 = 70, 70 − 30 = 40.
        assertArrayEquals(intArrayOf(90, 70, 40), place(1, Arrangement.Start, LayoutDirection.Rtl))
    }
}
