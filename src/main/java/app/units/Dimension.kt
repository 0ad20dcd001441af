/*
 * The companion packs an amount and a unit into one long and splits it back, with no range checks.
 */
package app.units

/**
 * A text size or spacing, packed in a long: the unit in the high 32 bits, the float amount's bits in
 * the low 32.
 */
class Dimension(val packed: Long) {
    companion object {
        private const val UNIT_MASK = 0xFFFFFFFFL shl 32

        fun amountOf(packed: Long): Float = Float.fromBits(packed.toInt())

        /**
         * Keeps the high half in place, so it compares directly with a DimensionUnit's type.
         */
        fun unitOf(packed: Long): Long = packed and UNIT_MASK

        fun of(amount: Float, unit: DimensionUnit): Dimension =
            Dimension(unit.type or (amount.toRawBits().toLong() and 0xFFFFFFFFL))
    }
}
