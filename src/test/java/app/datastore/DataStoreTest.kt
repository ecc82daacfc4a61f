/*
 * Tests DataStoreImpl, built from a read function and, optionally, a write function. Its data flow
 * first emits what the reader returns and then each updated value, and a read failure surfaces to
 * whoever collects.
 */
package app.datastore

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataStoreTest {
    @Test
    fun dataStartsWithTheStoredValueAndFollowsUpdates() = runBlocking {
        var stored: Any? = "a"
        val store = DataStoreImpl({ stored }, { stored = it })

        assertEquals("a", store.data.first())

        // update waits for this signal, so the collector already holds "a" when "b" is written;
        // take(2) then ends the collection after those two values.
        val firstSeen = CompletableDeferred<Unit>()
        val seen = async { store.data.onEach { firstSeen.complete(Unit) }.take(2).toList() }
        firstSeen.await()
        store.update { "b" }

        assertEquals(listOf("a", "b"), seen.await())
        assertEquals("b", stored)
    }

    @Test
    fun aFailedReadIsRethrownToTheCollector() = runBlocking {
        val store = DataStoreImpl({ throw IllegalStateException("disk") })

        val error = runCatching { store.data.first() }.exceptionOrNull()

        assertEquals("disk", error?.message)
    }
}
