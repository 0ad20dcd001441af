/*
 * Keeps one placeable's animation state: the target offset that PlacementAnimationBlock reads when
 * it starts, the Animatable it moves from the shown position towards that target, and a flag it
 * clears on arrival.
 */
package compose.layout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2

/**
 * One placeable of an animated item: its main-axis size, its target [offset] (packed, relative to
 * the item's base offset), the offset shown now and whether an animation towards the target runs.
 */
class PlaceableState(@JvmField var mainAxisSize: Int, @JvmField var offset: Long) {
    /** Starts at the first target and follows [offset] as animations run. */
    val animatedOffset: Animatable<IntOffset, AnimationVector2D> =
        Animatable(IntOffset(unpackInt1(offset), unpackInt2(offset)), IntOffset.VectorConverter)

    /**
     * A Compose state, so code that reads it during composition or layout runs again when it turns
     * false.
     */
    @JvmField
    val animating: MutableState<Boolean> = mutableStateOf(false)
}
