/*
 * Saves three log rows with out-of-order times and marks one with an error. It then checks that
 * loading returns rows oldest first up to a limit, that deleting by id removes them, and that a
 * closed cache loads null.
 */
package com.pelrofen.logagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBCacheTest {

    @Test
    public void rowsComeBackOldestFirstUpToTheLimitAndGoWhenDeleted() throws Exception {
        DBCache cache = new DBCache(RuntimeEnvironment.getApplication());
        cache.initCacheNumber();
        JSONObject base = new JSONObject().put("uid", "u");
        long second = cache.saveToCache(base, new JSONObject().put("n", 2), 2000);
        // This row is saved after the 2000 row but with the earlier time, so the oldest-first
        // order must come from the time value, not from insertion order.
        long first = cache.saveToCache(base, new JSONObject().put("n", 1), 1000);
        cache.saveToCache(base, new JSONObject().put("n", 3), 3000);
        cache.updateLogDataError(second, "ack error -7");

        List<LogData> two = cache.loadFromCache(2);
        assertEquals(2, two.size());
        assertEquals(first, two.get(0).id);
        // A row whose error was never set reads back as "normal".
        assertEquals("normal", two.get(0).errorMsg);
        assertEquals("ack error -7", two.get(1).errorMsg);
        assertEquals("u", new JSONObject(two.get(1).baseData).getString("uid"));

        // deleteFromCache returns the number of rows it removed.
        assertEquals(2, cache.deleteFromCache(new long[]{first, second}));
        // A limit of 0 loads every remaining row.
        List<LogData> left = cache.loadFromCache(0);
        assertEquals(1, left.size());
        assertEquals(3, new JSONObject(left.get(0).logData).getInt("n"));
        cache.close();
        assertNull(cache.loadFromCache(0));
    }
}
