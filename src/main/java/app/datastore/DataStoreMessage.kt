package app.datastore

import kotlinx.coroutines.CompletableDeferred

/** A message to a data store's writer. */
sealed class DataStoreMessage

/** Asks for an update; [deferred] completes with the updated data, or with why there is none. */
class DataStoreUpdate(val deferred: CompletableDeferred<*>) : DataStoreMessage()
