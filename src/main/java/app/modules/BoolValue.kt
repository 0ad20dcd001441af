package app.modules

/** A saved on/off text setting. */
class BoolValue(val value: Boolean)
