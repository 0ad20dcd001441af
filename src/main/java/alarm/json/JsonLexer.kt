/*
 * Scans the text with one forward position. peekNextToken skips whitespace and classifies the next
 * character without taking it. consume takes one single-character token after checking its code,
 * and consumeString and consumeLiteral take whole values. Every token except strings and literals
 * is exactly one character, which is why consume moves the position by one. Errors throw
 * SerializationException with the current offset.
 */
package alarm.json

import kotlinx.serialization.SerializationException

/**
 * Splits JSON text into tokens for [ElementReader]. Token codes: 0 a bare literal, 1 a string,
 * 4 comma, 5 colon, 6 begin object, 7 end object, 8 begin list, 9 end list, 10 end of input.
 */
internal class JsonLexer(private val text: String) {
    private var position = 0

    /** The code of the next token, after any whitespace; nothing is consumed. */
    fun peekNextToken(): Byte {
        // Skipped whitespace stays skipped, so later calls start at the token itself.
        while (position < text.length && text[position].isWhitespace()) position++
        if (position == text.length) return EOF
        // Any character that starts no structural token or string is OTHER, the start of a
        // literal.
        return when (text[position]) {
            '"' -> STRING
            ',' -> COMMA
            ':' -> COLON
            '{' -> BEGIN_OBJ
            '}' -> END_OBJ
            '[' -> BEGIN_LIST
            ']' -> END_LIST
            else -> OTHER
        }
    }

    fun fail(message: String): Nothing =
        throw SerializationException("Unexpected JSON token at offset $position: $message")

    /** Takes the next token, which must be [expected]. */
    fun consume(expected: Byte) {
        if (peekNextToken() != expected) fail("Expected token $expected")
        // Every expected token is one character; for STRING this takes only the opening quote.
        position++
    }

    /** Takes a quoted string and gives its value, escapes resolved. */
    fun consumeString(): String {
        consume(STRING)
        val out = StringBuilder()
        while (true) {
            if (position >= text.length) fail("Unterminated string")
            val c = text[position++]
            // An escape other than n, t, r, b, f or u gives the escaped character itself, so \"
            // gives a quote and \\ a backslash.
            when {
                c == '"' -> return out.toString()
                c != '\\' -> out.append(c)
                // A backslash as the last character has no escape letter after it.
                position >= text.length -> fail("Unterminated escape")
                else -> when (val e = text[position++]) {
                    'n' -> out.append('\n')
                    't' -> out.append('\t')
                    'r' -> out.append('\r')
                    'b' -> out.append('\b')
                    'f' -> out.append('\u000C')
                    'u' -> {
                        if (position + 4 > text.length) fail("Unterminated escape")
                        out.append(text.substring(position, position + 4).toInt(16).toChar())
                        position += 4
                    }
                    else -> out.append(e)
                }
            }
        }
    }

    /** Takes a bare literal (a number, true, false or null) up to the next separator. */
    fun consumeLiteral(): String {
        // Called only to skip whitespace before the literal; its token code is ignored.
        peekNextToken()
        val start = position
        // A literal ends at any structural character, quote or whitespace, so in "12]" it is "12".
        // Its characters are not checked here.
        while (position < text.length && text[position] !in ",:{}[]\" \t\r\n") position++
        if (position == start) fail("Expected a literal")
        return text.substring(start, position)
    }

    companion object {
        const val OTHER: Byte = 0
        const val STRING: Byte = 1
        const val COMMA: Byte = 4
        const val COLON: Byte = 5
        const val BEGIN_OBJ: Byte = 6
        const val END_OBJ: Byte = 7
        const val BEGIN_LIST: Byte = 8
        const val END_LIST: Byte = 9
        const val EOF: Byte = 10
    }
}
