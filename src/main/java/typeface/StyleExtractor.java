/*
 * Callers pass untyped entries, so each implementation must know what type it reads.
 */
package typeface;

/** Reads the weight and slant of a font entry, for picking the closest font to a style. */
public interface StyleExtractor {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}
