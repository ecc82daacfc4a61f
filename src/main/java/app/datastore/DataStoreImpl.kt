package app.datastore

import datastore.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * A data store over one value: [source] reads the stored value, [sink] writes it. The cache holds
 * the last state read or written; [data] streams the value and its later versions.
 */
class DataStoreImpl(
    private val source: suspend () -> Any?,
    private val sink: suspend (Any?) -> Unit = {},
) : DataStore {
    class Scope(private val context: CoroutineContext) {
        fun context(): CoroutineContext = context
    }

    val scope = Scope(Dispatchers.IO)

    /** The state cache (mode 1). */
    val cache = DelegatingHandler()

    private val lock = Mutex()

    /** The current value, then each newer one, until the store is closed. */
    val data: Flow<Any?> = DelegatingHandler(FlowCollectLambda(this))

    /** Reads the data unless the cache already holds some. */
    suspend fun readInitialState() {
        lock.withLock {
            val state = cache.getState()
            if (state is StateEmpty || state is StateError<*>) {
                readLocked()
            }
        }
    }

    /** Reads the stored value again; a changed value becomes the next version. */
    suspend fun readData() {
        lock.withLock {
            if (cache.getState() !is StateFinal<*>) {
                readLocked()
            }
        }
    }

    /** Invalidates the cache: read again (reread) or mark it empty. */
    suspend fun emitEmpty(reread: Boolean) {
        if (reread) {
            readData()
        } else {
            @Suppress("UNCHECKED_CAST")
            (cache.target as MutableStateFlow<State<*>>).value = StateEmpty
        }
    }

    override suspend fun update(transform: suspend (Any?) -> Any?): Any? {
        lock.withLock {
            var state = cache.getState()
            if (state is StateEmpty || state is StateError<*>) {
                readLocked()
                state = cache.getState()
            }
            when (state) {
                is StateFinal<*> -> throw state.error
                is StateError<*> -> throw state.error
                else -> {}
            }
            val current = (state as StateValue<*>).value
            val updated = transform(current)
            if (updated != current) {
                sink(updated)
                cache.setState(StateValue(updated, state.version + 1))
            }
            return updated
        }
    }

    private suspend fun readLocked() {
        val previous = cache.getState()
        val version = if (previous is StateValue<*>) previous.version else 0
        try {
            val value = source()
            if (previous is StateValue<*> && previous.value == value) {
                return
            }
            cache.setState(StateValue(value, version + 1))
        } catch (e: Throwable) {
            cache.setState(StateError<Any?>(e, version))
        }
    }
}
