/*
 * Converters stores these by name; valueOf rejects a renamed constant.
 */
package app.dismiss;

/** The level of a dismiss challenge, by ordinal 0 to 2. */
public enum Difficulty {
    EASY,
    MEDIUM,
    HARD
}
