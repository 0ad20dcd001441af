/*
 * As a fun interface, a Kotlin lambda can stand in for it.
 */
package lambdas

import runtime.Holder
import runtime.Recorder

/** A step run with its holder, its recorder and a number. */
fun interface TriFunction {
    fun invoke(holder: Holder, info: Recorder, i: Int)
}
