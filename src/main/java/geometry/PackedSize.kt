/*
 * height unpacks the low 32 bits; e.g. a size of width 100 and height 40 gives 40.
 */
package geometry

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2

/** Java's door to Compose's [IntSize] value class (width high, height low in the packed long). */
object PackedSize {
    @JvmStatic
    fun height(packed: Long): Int = IntSize(unpackInt1(packed), unpackInt2(packed)).height
}
