/*
 * A single constant, fixed at 0 and exposed as a static field.
 */
package app.editor

/** Holds the int an [app.state.AppStateHolder] reads when it is built (and does not use further). */
object r_2 {
    @JvmField
    val m: Int = 0
}
