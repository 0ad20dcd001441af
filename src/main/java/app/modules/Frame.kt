package app.modules

import app.functions.Range

/**
 * A paragraph's style: alignment ([key]), direction ([item]), line height ([width], a packed
 * Dimension) and indent ([range]).
 */
class Frame(val key: Any?, val item: Any?, val width: Long, val range: Range?)
