/*
 * A single-method interface: implementers are given an index and return nothing.
 */
package runtime

/** Keeps the position of the last step that finished. */
interface Recorder {
    fun setIndex(index: Int)
}
