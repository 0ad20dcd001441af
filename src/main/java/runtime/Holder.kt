package runtime

/** What a [lambdas.TriFunction] is handed along with its [Recorder]. */
interface Holder
