/*
 * Builds the data flow a store hands out. It reads the current state on the store's scope and
 * emits its value, then continues with the states held in the cache's state flow.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class FlowCollectLambda(val store: DataStoreImpl) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // An empty state fails with an error, and an error state rethrows its cause. A final state
        // ends the flow with nothing emitted.
        val state = withContext(store.scope.context(), ReadStateLambda(store)) as State<*>

        when (state) {
            is StateValue -> {
                collector.emit(state.value)
            }
            is StateEmpty -> {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            is StateError -> {
                throw state.error
            }
            is StateFinal -> {
                return
            }
        }

        // onStart runs readInitialState when the cache is collected. dropWhile is seeded with the
        // state just emitted, the mode-0 handler unwraps each value, and onCompletion calls
        // readData.
        val cacheFlow = store.cache.target as MutableStateFlow<*>
        val started = cacheFlow.onStart(StoreInitLambda(store))
        val filtered = started.takeWhile(StateFilterLambda())
        val skipped = filtered.dropWhile(StartStateLambda(state))
        val mapped = DelegatingHandler(0, skipped)
        val completed = mapped.onCompletion { StoreSuspendLambda(store, 0)(this, it) }

        collector.emitAll(completed)
    }
}
