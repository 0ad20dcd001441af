package app.geometry

import app.store.asString
import androidx.compose.ui.util.packFloats
import kotlin.math.sqrt

/**
 * A two-dimensional positional vector. The first component represents x-offset
 * and second represents y-offset.
 *
 * An offset may either be interpreted as a point, or as a delta to be applied
 * to a point.
 */
@JvmInline
value class Offset(val packedValue: Long) {

    /** The packed bits, under the name the Offset saver reads them by. */
    val packed: Long
        get() = packedValue

    /**
     * Subtract an [Offset] from an [Offset] to represent the vector from the RHS to the LHS.
     */
    inline operator fun minus(other: Offset): Offset {
        // Throws IllegalStateException if either operand is Unspecified, because getDx and getDy
        // check for it.
        return Offset(packFloats(getDx(packedValue) - getDx(other.packedValue), getDy(packedValue) - getDy(other.packedValue)))
    }

    /**
     * Add an [Offset] to an [Offset] to acquire an [Offset] that represents the sum.
     */
    inline operator fun plus(other: Offset): Offset {
        return Offset(packFloats(getDx(packedValue) + getDx(other.packedValue), getDy(packedValue) + getDy(other.packedValue)))
    }

    /**
     * Returns a human-readable string representation of this Offset.
     */
    override fun toString(): String =
            if (packedValue != Unspecified.packedValue) "Offset(${getDx(packedValue).asString()}, ${getDy(packedValue).asString()})"
            else "Offset.Unspecified"

    /**
     * Reading either component of Unspecified throws, so test for it before calling getDx or
     * getDy, as toString does.
     */
    companion object {
        /**
         * All bits zero decode to +0f for both x and y.
         */
        val Zero = Offset(packedValue = 0x0L)

        val Infinite = Offset(packFloats(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY))

        /**
         * Sentinel value indicating the dimensions have not yet been set.
         */
        val Unspecified = Offset(packedValue = 0x7FC00000_7FC00000L)

        /** The packed bits of [Unspecified]. */
        val unspecified: Long
            get() = Unspecified.packedValue

        /** Whether two packed offsets hold the same bits, as Offset equality compares them. */
        fun isEqual(first: Long, second: Long): Boolean = first == second

        /**
         * x is read from the upper 32 bits as raw float bits. Only the exact Unspecified bit
         * pattern fails the check, so other NaN pairs still pass.
         */
        fun getDx(packedValue: Long): Float {
            check(packedValue.toULong() != Unspecified.packedValue.toULong()) {
                "Offset is unspecified"
            }
            return java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
        }

        fun getDy(packedValue: Long): Float {
            check(packedValue.toULong() != Unspecified.packedValue.toULong()) {
                "Offset is unspecified"
            }
            // y is read from the lower 32 bits. The mask keeps them apart from x.
            return java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFF).toInt())
        }

        /**
         * Euclidean length. For example, (3, 4) gives 5.
         */
        val Offset.distance: Float
            get() = sqrt(getDx(packedValue) * getDx(packedValue) + getDy(packedValue) * getDy(packedValue))

        /**
         * Scales both components, so 2f * Offset(3, 4) gives (6, 8). Because it is declared in the
         * companion, callers must have the companion in scope.
         */
        inline operator fun Float.times(offset: Offset): Offset {
            return Offset(
                    packFloats(
                            getDx(offset.packedValue) * this,
                            getDy(offset.packedValue) * this
                    )
            )
        }
    }
}
