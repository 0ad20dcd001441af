package app.adapters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

/**
 * A lambda expression that has 5 parameters.
 */
class PlacementAdapter(
        val caseIndex: Int,
        val target: Any
) : Lambda<Unit>(5), Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {
    /**
     * invoke reorders its arguments for place: size moves first, the two IntArrays move to the
     * end, with outPositions last.
     */
    override fun invoke(
            p1: Int,
            p2: IntArray,
            p3: LayoutDirection,
            p4: Density,
            p5: IntArray
    ) = place(p1, p4, p3, p2, p5)

    fun place(
            size: Int,
            density: Density,
            layoutDirection: LayoutDirection,
            sizes: IntArray,
            outPositions: IntArray
    ) {
        // Case 0 casts target to a vertical arrangement and ignores the layout direction. Any other
        // index casts to a horizontal one, so a mismatched target throws ClassCastException.
        when (caseIndex) {
            0 -> with(target as Arrangement.Vertical) { density.arrange(size, sizes, outPositions) }
            else -> with(target as Arrangement.Horizontal) { density.arrange(size, sizes, layoutDirection, outPositions) }
        }
    }
}
