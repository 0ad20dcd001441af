/*
 * Checks Offset and Rect arithmetic, where an Offset holds its x and y floats packed into one Long
 * that getDx and getDy unpack.
 */
package app.geometry

import app.geometry.Offset.Companion.distance
import app.geometry.Offset.Companion.getDx
import app.geometry.Offset.Companion.getDy
import app.geometry.Offset.Companion.times
import androidx.compose.ui.util.packFloats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class GeometryTest {
    /**
     * packFloats puts x and y into the single Long that Offset wraps.
     */
    private fun offset(x: Float, y: Float) = Offset(packFloats(x, y))

    @Test
    fun offsetArithmetic() {
        val sum = offset(3f, 4f) + offset(1f, -2f)
        assertEquals(4f, getDx(sum.packedValue))
        assertEquals(2f, getDy(sum.packedValue))
        assertEquals(offset(2f, 6f), offset(3f, 4f) - offset(1f, -2f))
        // A 3 by 4 offset has length 5.
        assertEquals(5f, offset(3f, 4f).distance)
        assertEquals(offset(6f, 8f), 2f * offset(3f, 4f))
        // toString keeps one decimal, and 4.25 prints as 4.3.
        assertEquals("Offset(3.0, 4.3)", offset(3f, 4.25f).toString())
        assertEquals("Offset.Unspecified", Offset.Unspecified.toString())
        // Reading a coordinate of the unspecified value throws instead of returning a float.
        assertThrows(IllegalStateException::class.java) { getDx(Offset.unspecified) }
        // The Unspecified instance wraps the raw unspecified constant.
        assertEquals(true, Offset.isEqual(Offset.Unspecified.packed, Offset.unspecified))
    }

    @Test
    fun rectArithmetic() {
        val rect = Rect(0f, 0f, 4f, 2f)
        assertEquals(Rect(1f, 2f, 5f, 4f), rect.translate(offset(1f, 2f)))
        // The overlap of (0, 0, 4, 2) with (2, 1, 9, 9) is (2, 1, 4, 2).
        assertEquals(Rect(2f, 1f, 4f, 2f), rect.intersect(Rect(2f, 1f, 9f, 9f)))
        // The center of a 4 by 2 rect at the origin is (2, 1).
        assertEquals(offset(2f, 1f), rect.center)
        assertEquals("Rect.fromLTRB(0.0, 0.0, 4.0, 2.0)", rect.toString())
    }
}
