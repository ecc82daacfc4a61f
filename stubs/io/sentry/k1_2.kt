// Stands in for an obfuscated merged class. Roles held here:
// - kind 11: kotlinx onStart over a flow (w_3 = action, x = upstream); kind 12: kotlinx dropWhile
//   (w_3 = upstream, x = predicate) (DataStore's data flow).
// - the emoji2 EditText helper (EditText constructor), the Sentry envelope, a camera callback
//   result, and a pending-request slot x (plain fields).
package io.sentry

import android.widget.EditText
import app.camera.CallbackResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart

class k1_2 @JvmOverloads constructor(
    @JvmField val kind: Int = 0,
    @JvmField var w_3: Any? = null,
    @JvmField var x: Any? = null,
) : Flow<Any?>, CallbackResult {

    constructor(editText: EditText) : this(15, editText, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            11 -> (x as Flow<Any?>).onStart(w_3 as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            else -> (w_3 as Flow<Any?>).dropWhile(x as suspend (Any?) -> Boolean).collect(collector)
        }
    }
}
