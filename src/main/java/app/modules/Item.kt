/*
 * An item is only its metric, which supplies two float measures.
 */
package app.modules

/** One item of an [ItemGroup]. */
class Item(val metric: Metric) {
    /** Two measures of an item, which [MaxValueFinder] ranks items by. */
    interface Metric {
        fun primary(): Float

        fun secondary(): Float
    }
}
