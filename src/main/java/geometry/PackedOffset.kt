/*
 * Each call unpacks the long into an IntOffset and works on that, so Java code never touches the
 * value class directly.
 */
package geometry

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2

/**
 * Java's door to Compose's [IntOffset] value class, whose JVM members (box-impl, getY-impl,
 * equals-impl0) have names Java source cannot spell. An offset travels as its packed long: x in the
 * high 32 bits, y in the low 32 bits.
 */
class PackedOffset(packed: Long) {
    /** The boxed [IntOffset], for APIs that take it as an object (an animation threshold). */
    @JvmField
    val boxed: Any = IntOffset(unpackInt1(packed), unpackInt2(packed))

    companion object {
        // E.g. x 3 and y 5 pack as (3 shl 32) or 5, and y returns 5.
        @JvmStatic
        fun y(packed: Long): Int = IntOffset(unpackInt1(packed), unpackInt2(packed)).y

        // True exactly when both x and y match.
        @JvmStatic
        fun areEqual(first: Long, second: Long): Boolean =
            IntOffset(unpackInt1(first), unpackInt2(first)) == IntOffset(unpackInt1(second), unpackInt2(second))
    }
}
