/*
 * Checks the ordering and axis helpers of the lazy layout placement. ReverseOrderComparator and
 * LazyItemComparator sort items by the index their key maps to, ascending for kind 0 and
 * descending for kind 1. LazyMeasureState.mainAxisOffset picks the main-axis coordinate out of a
 * packed offset.
 */
package compose.layout

import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Test

class PlacementOrderTest {
    @Test
    fun comparatorsOrderItemsByTheirIndexInTheMap() {
        val indexes = mapOf("a" to 2, "b" to 0, "c" to 1)
        val positioned = listOf("a", "b", "c").map { PositionedItem(it, 0L, 0L, true, emptyList()) }
        // Indexes b 0, c 1 and a 2 give b, c, a for kind 0 and the reverse for kind 1.
        assertEquals(listOf("b", "c", "a"), positioned.sortedWith(ReverseOrderComparator(0, indexes)).map { it.key })
        assertEquals(listOf("a", "c", "b"), positioned.sortedWith(ReverseOrderComparator(1, indexes)).map { it.key })

        // LazyItemComparator reads the same map through the state's indexToKey.
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        val state = LazyMeasureState(GlobalScope, true)
        state.indexToKey = indexes
        val measured = listOf("c", "a", "b").map { MeasuredItem(it) }
        assertEquals(listOf("b", "c", "a"), measured.sortedWith(LazyItemComparator(state, 0)).map { it.key })
        assertEquals(listOf("a", "c", "b"), measured.sortedWith(LazyItemComparator(state, 1)).map { it.key })
    }

    @Test
    fun mainAxisIsYForVerticalListsAndXOtherwise() {
        // Puts x in the high 32 bits and y in the low 32, so 5 and 9 land in separate halves.
        val packed = IntOffset(5, 9).let { (it.x.toLong() shl 32) or (it.y.toLong() and 0xffffffffL) }
        // A vertical state reads y (9); a horizontal one reads x (5).
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        assertEquals(9, LazyMeasureState(GlobalScope, true).mainAxisOffset(packed))
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        assertEquals(5, LazyMeasureState(GlobalScope, false).mainAxisOffset(packed))
        assertEquals(IntOffset(1, 1), LazyDefaults.DefaultSpring.visibilityThreshold)
    }
}
