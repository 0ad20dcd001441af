package app.gestures

import app.text.TextValue

/** The state of an edited text: the text ([point]) and its selection ([span], a packed start/end pair). */
class Tap(val point: TextValue, val span: Long)
