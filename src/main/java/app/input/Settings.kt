package app.input

/** A colour, as its packed 64-bit value. */
class Settings(val value: Long)
