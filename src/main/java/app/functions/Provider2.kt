/*
 * A single-method interface; each provide call may return null.
 */
package app.functions

/** A source that makes its value on request. */
interface Provider2 {
    fun provide(): Any?
}
