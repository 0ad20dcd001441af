/*
 * Runs as a launched suspend block: it unpacks the target once, animates the shown offset there,
 * and only a run that reaches the target clears the animating flag.
 */
package compose.layout

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * The coroutine LazyMeasureState launches to move a placeable: it animates [state]'s shown offset
 * to its target with [animation] and clears the animating flag when it arrives. A cancelled run (a
 * newer target took over) leaves the flag set for the newer run.
 */
class PlacementAnimationBlock(
    val state: PlaceableState,
    val animation: FiniteAnimationSpec<IntOffset>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Read once, so a target set after this line is reached only by a newer run; e.g. a
            // packed x 0, y 120 target animates to IntOffset(0, 120).
            val target = state.offset
            state.animatedOffset.animateTo(IntOffset(unpackInt1(target), unpackInt2(target)), animation)
            state.animating.value = false
        } catch (_: CancellationException) {
        }
    }
}
