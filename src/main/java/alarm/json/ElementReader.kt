/*
 * Builds a JsonElement tree from text by reading tokens from a JsonLexer. read starts the
 * deep-recursive function for the top element. readNested, readSequence and readValue each read
 * one kind of element. All of them share the one lexer, and each leaves its position just past
 * what it read.
 */
package alarm.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads JSON text into a [JsonElement] tree. Objects are read through a deep-recursive function
 * ([ReadElementCoroutine]), so deeply nested input does not grow the thread stack.
 */
internal class ElementReader(text: String) {
    val lexer = JsonLexer(text)

    private val element = DeepRecursiveFunction<Unit, JsonElement> { with(ReadElementCoroutine(this@ElementReader)) { read() } }

    /** The whole text as one element; anything after it is an error. */
    fun read(): JsonElement {
        val result = element(Unit)
        // Whitespace after the top element is already skipped by peekNextToken, so only other text
        // fails here. For example, "1 2" reads "1" and then fails on the "2".
        if (lexer.peekNextToken() != JsonLexer.EOF) lexer.fail("Expected end of the input")
        return result
    }

    /** A string, or a bare literal (null gives [JsonNull]). */
    fun readValue(isString: Boolean): JsonPrimitive {
        if (isString) return JsonPrimitive(lexer.consumeString())
        val literal = lexer.consumeLiteral()
        // Other literals go through the library parser, so "true" and "12" both come back as
        // primitives.
        return if (literal == "null") JsonNull else Json.parseToJsonElement(literal) as JsonPrimitive
    }

    /** A list; its elements may be anything. */
    fun readSequence(): JsonArray {
        lexer.consume(JsonLexer.BEGIN_LIST)
        val items = ArrayList<JsonElement>()
        // An empty "[]" returns here, so a comma is only ever expected between two elements.
        if (lexer.peekNextToken() == JsonLexer.END_LIST) {
            lexer.consume(JsonLexer.END_LIST)
            return JsonArray(items)
        }
        while (true) {
            items += element(Unit)
            // After each element either ']' ends the list or a comma must follow; anything else
            // fails in consume.
            if (lexer.peekNextToken() == JsonLexer.END_LIST) break
            lexer.consume(JsonLexer.COMMA)
        }
        lexer.consume(JsonLexer.END_LIST)
        return JsonArray(items)
    }

    companion object {
        /** An object, whose values are read by calling this deep-recursive function again. */
        suspend fun DeepRecursiveScope<Unit, JsonElement>.readNested(reader: ElementReader): JsonObject {
            val lexer = reader.lexer
            lexer.consume(JsonLexer.BEGIN_OBJ)
            val entries = LinkedHashMap<String, JsonElement>()
            if (lexer.peekNextToken() == JsonLexer.END_OBJ) {
                lexer.consume(JsonLexer.END_OBJ)
                return JsonObject(entries)
            }
            while (true) {
                // Keys must be quoted strings; a bare key fails in consumeString.
                val key = lexer.consumeString()
                lexer.consume(JsonLexer.COLON)
                // A later duplicate key overwrites the earlier value but keeps the first key's
                // place in the LinkedHashMap.
                entries[key] = callRecursive(Unit)
                if (lexer.peekNextToken() == JsonLexer.END_OBJ) break
                lexer.consume(JsonLexer.COMMA)
            }
            lexer.consume(JsonLexer.END_OBJ)
            return JsonObject(entries)
        }
    }
}
