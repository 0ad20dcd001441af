/*
 * Integer.hashCode of an int is the int itself, so combine(5, 2, 31) = (5 + 2) * 31 = 217.
 */
package app.adapters;

/** One step of a data class's hashCode: (hash of the value + the hash so far) * multiplier. */
public final class HashHelper {

    private HashHelper() {
    }

    public static int combine(int value, int accumulated, int multiplier) {
        return (Integer.hashCode(value) + accumulated) * multiplier;
    }
}
