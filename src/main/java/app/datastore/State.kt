package app.datastore

/** The DataStore cache's state; version orders the data states. */
sealed class State<out T>(val version: Int)

/** Nothing read yet. */
object StateEmpty : State<Nothing>(-1)

/** Data read or written, at a version. */
class StateValue<T>(val value: T, version: Int) : State<T>(version)

/** The read failed; a later read may succeed. */
class StateError<T>(val error: Throwable, version: Int) : State<T>(version)

/** The store is closed; no more data. */
class StateFinal<T>(val error: Throwable) : State<T>(Int.MAX_VALUE)
