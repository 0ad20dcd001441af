/*
 * Finds the largest of one of two float metrics across an item group's items, using primary() for
 * variant 0 and secondary() for any other value. The result is exposed through a no-argument
 * function that returns it boxed.
 */
package app.modules

/**
 * The group's items are read anew on every call, so each result reflects the list as it is at that
 * moment.
 */
class MaxValueFinder(val itemGroup: ItemGroup, val holderVariant: Int) : () -> Any {

    // Largest metric value among the group's items, or 0 when the group is empty.
    fun findMax(): Float {
        return when (holderVariant) {
            0 -> {
                val list = this.itemGroup.items
                // An empty list yields null here, and the result then falls back to 0.
                var max: Item? = if (list.isEmpty()) null else list[0]
                if (max != null) {
                    var primary = max.metric.primary()
                    for (i in 1 until list.size) {
                        val candidate = list[i]
                        val candidateValue = candidate.metric.primary()
                        // The candidate replaces the current maximum only when Float.compare finds
                        // it strictly larger, so ties keep the earliest item: for primaries 2, 5,
                        // 5 the second item wins with 5. Float.compare ranks NaN above every
                        // number, so a NaN metric becomes the maximum.
                        if (java.lang.Float.compare(primary, candidateValue) < 0) {
                            max = candidate
                            primary = candidateValue
                        }
                    }
                }
                max?.metric?.primary() ?: 0.0f
            }
            else -> {
                val list = this.itemGroup.items
                var max: Item? = if (list.isEmpty()) null else list[0]
                if (max != null) {
                    var secondary = max.metric.secondary()
                    for (i in 1 until list.size) {
                        val candidate = list[i]
                        val candidateValue = candidate.metric.secondary()
                        // This is the same scan over secondary(), with the same tie and NaN
                        // ordering.
                        if (java.lang.Float.compare(secondary, candidateValue) < 0) {
                            max = candidate
                            secondary = candidateValue
                        }
                    }
                }
                max?.metric?.secondary() ?: 0.0f
            }
        }
    }

    /**
     * The Float result is boxed as Any to fit the () -> Any type.
     */
    override fun invoke(): Any = this.findMax()
}
