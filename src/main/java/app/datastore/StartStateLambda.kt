package app.datastore

/** True for data states not newer than the one already emitted (those are skipped). */
class StartStateLambda(val start: State<*>) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean =
        state is StateValue<*> && state.version <= start.version
}
