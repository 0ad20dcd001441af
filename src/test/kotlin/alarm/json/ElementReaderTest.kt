/*
 * Compares ElementReader with the library's own parser, checks deep nesting and bad input, and
 * checks which descriptor elements ReadIfAbsentReference allows to be read as null.
 */
package alarm.json

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ElementReaderTest {
    @Test
    fun readsTheSameTreeAsTheLibrary() {
        // Covers nested arrays and objects, an escaped quote, null, a boolean, a negative number
        // with an exponent, and empty containers.
        val text = """ {"a": [1, "x\"y", null, {"b": true, "c": {}}], "d": -2.5e3, "e": []} """
        assertEquals(Json.parseToJsonElement(text), ElementReader(text).read())
        // 5000 nested objects keyed k; the walk counts one level per object, so stopping early
        // would give a smaller depth.
        val deep = "{\"k\":".repeat(5000) + "1" + "}".repeat(5000)
        var node = ElementReader(deep).read()
        var depth = 0
        while (node is JsonObject) node = node.getValue("k").also { depth++ }
        assertEquals(5000, depth)
        // A missing colon between key and value must fail.
        assertThrows(SerializationException::class.java) { ElementReader("{\"a\" 1}").read() }
    }

    @Test
    fun onlyRequiredNullableElementsMayBeReadAsNull() {
        val descriptor = buildClassSerialDescriptor("T") {
            element("required", Int.serializer().nullable.descriptor)
            element("optional", Int.serializer().nullable.descriptor, isOptional = true)
            element("plain", Int.serializer().descriptor)
        }
        val decoder = ReadIfAbsentDecoder()
        val reference = ReadIfAbsentReference(decoder)
        // Only index 0, nullable and not optional, gives true; the optional and the non-null
        // elements give false.
        assertEquals(listOf(true, false, false), (0..2).map { reference(descriptor, it) })
        assertEquals(false, decoder.lastResult)
    }
}
