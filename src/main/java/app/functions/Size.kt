package app.functions

/** A geometric text transform: horizontal scale ([width]) and skew ([height]). */
class Size(val width: Float, val height: Float)
