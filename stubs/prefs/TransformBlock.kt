// Stand-in for the suspend lambda of androidx.datastore's Preferences edit: runs the caller's
// transform (a compiled suspend lambda) on the current value and returns that value.
package prefs

import kotlin.coroutines.Continuation

class TransformBlock(
    @JvmField val transform: Function2<Any?, Any?, Any?>,
    @JvmField val completion: Continuation<*>?
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (transform as suspend (Any?) -> Any?).invoke(value)
        return value
    }
}
