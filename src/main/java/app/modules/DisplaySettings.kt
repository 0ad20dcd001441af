/*
 * Holds a text style's fields exactly as given, with no checks; each nullable member is saved as
 * false by Savers.save when absent.
 */
package app.modules

import app.functions.Size
import app.functions.Weight
import app.input.Selection

/**
 * A span's text style. Colours ([tabBarWidth], [bar]) and dimensions ([titleSpacing],
 * [lineHeightExtra]) are packed longs; the rest are saved with their own savers or as they are.
 */
class DisplaySettings(
    private val color: Long,
    val titleSpacing: Long,
    val lineHeight: Weight?,
    val includeFontPadding: Boolean,
    val useLineHeight: Boolean,
    val fontOffset: Int,
    val lineHeightExtra: Long,
    val letterSpacing: LabelValue?,
    val itemWidth: Size?,
    val leading: String?,
    val bar: Long,
    val textStyle: BoolValue?,
    val styleFlag: Selection?
) {
    /**
     * The private color value can be read only through this method.
     */
    fun tabBarWidth(): Long = color
}
