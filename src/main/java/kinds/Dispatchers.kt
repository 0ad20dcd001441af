package kinds

import dispatch.Dispatcher

/** The dispatcher of DependencyFactory kind 4. */
object DispatchA : Dispatcher

/** The dispatcher of DependencyFactory kind 5. */
object DispatchB : Dispatcher

/** The dispatcher of DependencyFactory kind 6. */
object DispatchC : Dispatcher

/** The dispatcher of DependencyFactory kind 7. */
object DispatchD : Dispatcher

/** The dispatcher of every other DependencyFactory kind. */
object DispatchDefault : Dispatcher
