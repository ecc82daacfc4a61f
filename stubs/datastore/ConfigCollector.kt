// Stand-in for the migration lambda of androidx.datastore's runMigrations: it holds the
// migrations and the list its cleanups go to. The migrations themselves are library objects with
// no role here, so the data passes through unchanged.
package datastore

import kotlin.coroutines.Continuation

class ConfigCollector(
    @JvmField val migrations: List<*>,
    @JvmField val cleanups: ArrayList<suspend () -> Unit>,
    @JvmField val completion: Continuation<*>?
) : suspend (Any?) -> Any? {
    override suspend fun invoke(data: Any?): Any? = data
}
