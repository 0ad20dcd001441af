package dispatch

/** A place work is sent to; DependencyFactory's kinds 4 to 8 each name one. */
interface Dispatcher
