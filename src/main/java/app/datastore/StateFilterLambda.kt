package app.datastore

/** Passes states until the store is closed. */
class StateFilterLambda : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state !is StateFinal<*>
}
