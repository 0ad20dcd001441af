package app.modules

/** A baseline shift, as a multiple of the font's ascent. */
class LabelValue(val value: Float)
