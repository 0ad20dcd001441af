/*
 * Holds one flag, false until something sets it.
 */
package alarm.json

/**
 * Keeps what the last [ReadIfAbsentReference] call found: whether a required element that was not
 * in the input may be read as null.
 */
internal class ReadIfAbsentDecoder {
    var lastResult = false
}
