/*
 * Checks that CopyStateAction writes every property of a LayerModifier onto a GraphicsLayerScope.
 */
package app.editor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import org.junit.Assert.assertEquals
import org.junit.Test

class CopyStateActionTest {
    @Test
    fun copiesEveryLayerPropertyOntoTheScope() {
        val source = LayerModifier(scaleX = 2f, alpha = 0.5f, rotationZ = 90f, transformOrigin = TransformOrigin(0f, 1f),
            clip = true, spotShadowColor = Color.Red, compositingStrategy = CompositingStrategy.Offscreen)
        // The scope starts with values of its own, so the checks show that scaleX becomes 2 rather
        // than staying 7, and that translationY, left at its default in the source, is overwritten
        // with 0 rather than kept at 3.
        val scope = GraphicsLayerScope().apply { scaleX = 7f; translationY = 3f }
        CopyStateAction(source).invoke(scope)
        assertEquals(2f, scope.scaleX)
        assertEquals(0.5f, scope.alpha)
        assertEquals(0f, scope.translationY)
        assertEquals(90f, scope.rotationZ)
        assertEquals(TransformOrigin(0f, 1f), scope.transformOrigin)
        assertEquals(true, scope.clip)
        assertEquals(Color.Red, scope.spotShadowColor)
        assertEquals(CompositingStrategy.Offscreen, scope.compositingStrategy)
    }
}
