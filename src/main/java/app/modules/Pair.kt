/*
 * Wraps a packed long; secondOf reads its low 32 bits as the second int.
 */
package app.modules

/** Two ints packed in a long, the first in the high 32 bits (a text range's start and end). */
class Pair(val packed: Long) {
    companion object {
        fun secondOf(packed: Long): Int = packed.toInt()
    }
}
