/*
 * In mode 0 the store reads its data, and both arguments are ignored; the store must be non-null
 * there. Any other mode awaits the PendingTask passed first and returns what await returns.
 */
package app.datastore

import app.task.PendingTask

class StoreSuspendLambda(val store: DataStoreImpl? = null, val mode: Int = 1) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? = when (mode) {

        0 -> {
            store!!.readData()
            Unit
        }

        else -> {
            val task = first as PendingTask
            task.await()
        }
    }
}
