package app.input

/** The source of the text a [SelectionHolder] selects in. */
interface TextProvider
