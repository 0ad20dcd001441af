/*
 * Holds nothing but the key, fixed when the item is built.
 */
package compose.layout;

/** One measured item of a lazy list, known by its key. */
public class MeasuredItem {
    public final Object key;

    public MeasuredItem(Object key) {
        this.key = key;
    }
}
