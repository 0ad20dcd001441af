/*
 * Small helpers that a generated hashCode or toString calls between fields.
 */
package app.text;

/** Steps of a data class's hashCode and toString that take a String or end with a flag. */
public final class StringHashes {

    private StringHashes() {
    }

    public static int combineString(String value, int accumulated, int multiplier) {
        // Adds the string's hash to the running total, then multiplies: hash 3, total 10 and
        // multiplier 31 give 403. A null value throws.
        return (value.hashCode() + accumulated) * multiplier;
    }

    /** Appends the last flag and the closing character, then returns the whole text. */
    public static String closeToString(StringBuilder builder, boolean flag, char close) {
        builder.append(flag).append(close);
        return builder.toString();
    }
}
