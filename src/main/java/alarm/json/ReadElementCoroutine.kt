/*
 * Reads one JSON element by choosing a reader method from the lexer's next token code.
 */
package alarm.json

import kotlinx.serialization.json.JsonElement

internal class ReadElementCoroutine(private val reader: ElementReader) {

    suspend fun DeepRecursiveScope<Unit, JsonElement>.read(): JsonElement {
        // Chooses how to read by the code of the next token
        return when (reader.lexer.peekNextToken().toInt()) {
            1 -> reader.readValue(true)
            0 -> reader.readValue(false)
            8 -> reader.readSequence()
            // Needs the ElementReader scope to call readNested on this reader.
            6 -> with(ElementReader) { readNested(reader) }
            else -> reader.lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
