package app.editor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

/**
 * The layer properties a graphics-layer modifier was given; [CopyStateAction] copies them onto the
 * layer's scope. The defaults are Compose's own layer defaults.
 */
class LayerModifier(
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val alpha: Float = 1f,
    val translationX: Float = 0f,
    val translationY: Float = 0f,
    val shadowElevation: Float = 0f,
    val rotationX: Float = 0f,
    val rotationY: Float = 0f,
    val rotationZ: Float = 0f,
    val cameraDistance: Float = DefaultCameraDistance,
    val transformOrigin: TransformOrigin = TransformOrigin.Center,
    val shape: Shape = RectangleShape,
    val clip: Boolean = false,
    val renderEffect: RenderEffect? = null,
    val ambientShadowColor: Color = DefaultShadowColor,
    val spotShadowColor: Color = DefaultShadowColor,
    val compositingStrategy: CompositingStrategy = CompositingStrategy.Auto
)
