package app.geometry

import app.geometry.Offset.Companion.getDx
import app.geometry.Offset.Companion.getDy
import app.store.asString
import androidx.compose.ui.util.packFloats
import kotlin.math.max
import kotlin.math.min

/**
 * A rectangle represented by left, top, right and bottom edges.
 */
data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    /**
     * Returns a new rectangle translated by the given offset.
     *
     * To translate a rectangle by separate x and y components rather than by an
     * [Offset], consider [translate].
     */
    fun translate(offset: Offset): Rect {
        // The same dx is added to both left and right, and the same dy to top and bottom, so the
        // size stays the same. Throws if the offset is Unspecified.
        return Rect(
                left + getDx(offset.packedValue),
                top + getDy(offset.packedValue),
                right + getDx(offset.packedValue),
                bottom + getDy(offset.packedValue)
        )
    }

    /**
     * Returns a new rectangle translated by [dx] horizontally and [dy] vertically.
     */
    fun translate(dx: Float, dy: Float): Rect {
        return Rect(left + dx, top + dy, right + dx, bottom + dy)
    }

    /**
     * Returns a new rect that encompasses the intersection of the this [Rect] with the [other].
     */
    fun intersect(other: Rect): Rect {
        // Disjoint rectangles give an inverted result. For example, (0, 0, 1, 1) with (2, 2, 3, 3)
        // gives (2, 2, 1, 1), where left > right, so check width and height before using it.
        return Rect(
                max(left, other.left),
                max(top, other.top),
                min(right, other.right),
                min(bottom, other.bottom)
        )
    }

    /**
     * The offset of the rectangle's center from the origin.
     *
     * The [center] is the point half-way between the top and bottom edges and
     * halfway between the left and right edges of the rectangle.
     */
    val center: Offset
        get() = Offset(
                packFloats(
                        left + (right - left) / 2f,
                        top + (bottom - top) / 2f
                )
        )

    /**
     * Prints the edges in left, top, right, bottom order, matching the constructor arguments.
     */
    override fun toString(): String {
        return "Rect.fromLTRB(" +
                left.asString() + ", " +
                top.asString() + ", " +
                right.asString() + ", " +
                bottom.asString() +
                ")"
    }

    companion object {
        val Zero = Rect(left = 0f, top = 0f, right = 0f, bottom = 0f)
    }
}
