// Stands in for kotlinx's onCompletion operator (obfuscated name): after the upstream flow ends,
// runs the action with the collector and the cause (null when it completed normally).
package Q3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

class i_2(
    @JvmField val upstream: Flow<Any?>,
    @JvmField val action: suspend (Any?, Any?) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.onCompletion { cause -> action(this, cause) }.collect(collector)
    }
}
