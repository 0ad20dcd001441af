/*
 * Works as a one-argument lambda that writes seventeen layer settings, from scale and rotation
 * through shadow colours and compositing strategy, from a LayerModifier onto a GraphicsLayerScope.
 */
package app.editor

import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Copies every layer property of the source onto the receiving scope.
class CopyStateAction(
        val source: LayerModifier
) : Lambda<Unit>(1), Function1<LayerScope, Unit> {
    /**
     * Only the properties assigned below change, and the others keep the values the scope already
     * had.
     */
    override fun invoke(editor: LayerScope) {
        editor.run {
            editor.scaleX = source.scaleX
            editor.scaleY = source.scaleY
            editor.alpha = source.alpha
            editor.translationX = source.translationX
            editor.translationY = source.translationY
            editor.shadowElevation = source.shadowElevation
            editor.rotationX = source.rotationX
            editor.rotationY = source.rotationY
            editor.rotationZ = source.rotationZ
            editor.cameraDistance = source.cameraDistance
            // The transform origin is the pivot for the scale and rotation values copied above.
            editor.transformOrigin = source.transformOrigin
            editor.shape = source.shape
            // Clip cuts drawing to the shape copied just before it, so the two go together.
            editor.clip = source.clip
            editor.renderEffect = source.renderEffect
            editor.ambientShadowColor = source.ambientShadowColor
            editor.spotShadowColor = source.spotShadowColor
            editor.compositingStrategy = source.compositingStrategy
        }
    }
}
