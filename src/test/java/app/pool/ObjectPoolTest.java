/*
 * Checks ObjectPool as a last-in first-out pool with a capacity. releaseSafely reports whether the
 * item was kept, rejects an item it already holds and drops items once full, while acquire on an
 * empty pool returns null.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectPoolTest {
    @Test
    public void handsBackTheNewestFirst() {
        ObjectPool pool = new ObjectPool();
        Object first = new Object();
        Object second = new Object();
        pool.releaseSafely(first);
        pool.releaseSafely(second);

        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        // With both items taken the pool is empty, and acquire returns null instead of throwing.
        assertNull(pool.acquire());
    }

    @Test
    public void refusesDuplicatesAndDropsWhenFull() {
        ObjectPool pool = new ObjectPool(1);
        Object item = new Object();
        assertTrue(pool.releaseSafely(item));

        // Releasing an item the pool already holds throws instead of storing it twice.
        assertThrows(IllegalStateException.class, () -> pool.releaseSafely(item));
        // At capacity 1, a second distinct item is not kept and releaseSafely returns false.
        assertFalse(pool.releaseSafely(new Object()));
        // A capacity of 0 is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }

    @Test
    public void aSizedPoolHandsBackAReleasedNull() {
        ObjectPool pool = new ObjectPool(2);
        // release accepts null without throwing, and acquire then returns null.
        pool.release(null);

        assertNull(pool.acquire());
    }
}
