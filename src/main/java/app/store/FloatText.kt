package app.store

import java.util.Locale

/** The float with one decimal, rounded half up, as geometry types print it: 3f gives "3.0". */
fun Float.asString(): String = String.format(Locale.ROOT, "%.1f", this)
