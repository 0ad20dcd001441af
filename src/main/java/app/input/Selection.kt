package app.input

/** A text shadow: its colour ([settings], packed), its offset (packed) and its blur radius ([extent]). */
class Selection(val settings: Long, val offset: Long, val extent: Float)
