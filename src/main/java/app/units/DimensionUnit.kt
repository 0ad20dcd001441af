/*
 * Units compare by type alone, so separate instances with equal type are equal; Sp is 1 in the
 * high half, Em 2.
 */
package app.units

/** The unit of a [Dimension], as the high half of its packed value. */
class DimensionUnit(val type: Long) {
    override fun equals(other: Any?) = other is DimensionUnit && other.type == type

    override fun hashCode() = type.hashCode()

    companion object {
        val Unspecified = DimensionUnit(0L)
        val Sp = DimensionUnit(1L shl 32)
        val Em = DimensionUnit(2L shl 32)
    }
}
