package app.functions

/** A font weight, 1 to 1000 (400 normal, 700 bold). */
class Weight(val value: Int)
