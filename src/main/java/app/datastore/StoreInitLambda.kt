/*
 * Flow onStart action that has the store read its initial state before the cache flow is
 * collected; the collector goes unused.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class StoreInitLambda(val store: DataStoreImpl) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        store.readInitialState()
    }
}
