/*
 * Keeps its text private; value() is the only way to read it.
 */
package app.text

/** A piece of text that is saved as its plain string. */
class TextValue(private val text: String) {
    fun value(): String = text
}
