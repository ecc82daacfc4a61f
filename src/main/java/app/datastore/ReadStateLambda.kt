package app.datastore

import kotlinx.coroutines.CoroutineScope

/** Reads the store's current state, reading the data first when nothing was read yet. */
class ReadStateLambda(val store: DataStoreImpl) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (store.cache.getState() is StateEmpty) {
            store.readInitialState()
        }
        return store.cache.getState()
    }
}
