package app.functions

/** A paragraph indent: of the first line ([start]) and of the rest ([end]), each a packed Dimension. */
class Range(val start: Long, val end: Long)
