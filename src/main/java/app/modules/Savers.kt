/*
 * Pairs each DefinitionFactory save function with a restore lambda that casts the saved form back
 * to its type. Composite restores go through other savers here: rangeSaver restores both edges
 * with dimensionSaver, and styleFlagSaver uses settingsSaver and offsetSaver. Restores cast
 * without checks, so a saved form of the wrong shape throws ClassCastException or
 * NullPointerException.
 */
package app.modules

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.packInts
import app.functions.Range
import app.functions.Size
import app.functions.Weight
import app.geometry.Offset
import app.input.Selection
import app.input.Settings
import app.text.TextValue
import app.units.Dimension
import app.units.DimensionUnit

/**
 * The savers of the text-style values. Each saves through its [DefinitionFactory] variant (colours
 * and locale tags, which have none, are saved as they are) and restores from what that variant
 * wrote. Needs DefinitionFactory, so it is built together with it.
 */
internal object Savers {
    /** [value] in saveable form through [saver], or false when there is no value. */
    fun <Original, Saveable : Any> save(value: Original?, saver: Saver<Original, Saveable>, scope: SaverScope): Any =
        value?.let { with(saver) { scope.save(it) } } ?: false

    /**
     * The save side passes the SaverScope and the value to variant; restore is used as given.
     */
    private fun <T> saver(variant: DefinitionFactory, restore: (Any) -> T?): Saver<T, Any> =
        Saver(save = { variant(this, it) }, restore = restore)

    /**
     * Casts a list element to Float; any other element type throws ClassCastException.
     */
    private fun List<*>.float(index: Int) = this[index] as Float

    val pointSaver: Saver<TextValue, Any> = saver(DefinitionFactory.saveTextValue) { TextValue(it as String) }

    val offsetSaver: Saver<Offset, Any> = saver(DefinitionFactory.saveOffset) {
        // A saved false restores Offset.Unspecified; otherwise the first two floats are packed, x
        // in the high half, into an Offset.
        if (it == false) Offset.Unspecified else Offset(packFloats((it as List<*>).float(0), it.float(1)))
    }

    val lineHeightSaver: Saver<Weight, Any> = saver(DefinitionFactory.saveWeight) { Weight(it as Int) }

    val itemWidthSaver: Saver<Size, Any> = saver(DefinitionFactory.saveSize) { Size((it as List<*>).float(0), it.float(1)) }

    val pairSaver: Saver<Pair, Any> = saver(DefinitionFactory.savePair) {
        // The first int goes back into the high 32 bits, matching Pair's layout.
        Pair(packInts((it as List<*>)[0] as Int, it[1] as Int))
    }

    val dimensionSaver: Saver<Dimension, Any> = saver(DefinitionFactory.saveDimension) {
        Dimension.of((it as List<*>).float(0), it[1] as DimensionUnit)
    }

    val rangeSaver: Saver<Range, Any> = saver(DefinitionFactory.saveRange) {
        val edges = it as List<*>
        // Each edge is restored as a Dimension and only its packed long is kept; a null edge fails
        // at the !!.
        Range(dimensionSaver.restore(edges[0]!!)!!.packed, dimensionSaver.restore(edges[1]!!)!!.packed)
    }

    val letterSpacingSaver: Saver<LabelValue, Any> = saver(DefinitionFactory.saveLabelValue) { LabelValue(it as Float) }

    val textStyleSaver: Saver<BoolValue, Any> = saver(DefinitionFactory.saveBoolValue) { BoolValue(it as Boolean) }

    val settingsSaver: Saver<Settings, Any> = Saver(save = { it.value }, restore = { Settings(it as Long) })

    val leadingSaver: Saver<String, Any> = Saver(save = { it }, restore = { it as String })

    val styleFlagSaver: Saver<Selection, Any> = saver(DefinitionFactory.saveSelection) {
        val parts = it as List<*>
        val offset = offsetSaver.restore(parts[1]!!)!!
        // The saved list holds the colour at 0, the offset at 1 and the blur radius float at 2.
        Selection(settingsSaver.restore(parts[0]!!)!!.value, offset.packedValue, parts.float(2))
    }
}
