/*
 * Flow collector whose mode picks what happens to each value. Mode 0 unwraps State values for a
 * downstream collector. Mode 1 asks the store to emit empty unless its cache holds a final state.
 * Mode 2 keeps one value and stops the flow, and any other mode hands each value to a Consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

class FlowEmitter(
    val mode: Int,
    val sink: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {

            0 -> {
                when (val state = value as State<*>) {
                    is StateValue -> {
                        val sink = sink as FlowCollector<Any?>
                        sink.emit(state.value)
                    }
                    is StateFinal, is StateEmpty -> {
                        // Only a StateValue may pass downstream; final or empty states fail with
                        // an error.
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    is StateError -> {
                        throw state.error
                    }
                }
            }

            1 -> {
                val sink = sink as DataStoreImpl
                val isFinal = sink.cache.getState() is StateFinal
                if (!isFinal) {
                    sink.emitEmpty(true)
                }
            }

            2 -> {
                val sink = sink as Ref.ObjectRef<Any?>
                sink.element = value
                // Throwing after the first value stops the upstream flow, so element ends up
                // holding only that first value.
                throw AbortFlowException(this)
            }

            else -> {
                val consumer = sink as Consumer<Any?>
                consumer.accept(value)
            }

        }
    }
}
