package values

/** A long kept in a snapshot state. */
data class LongValue(val value: Long)
