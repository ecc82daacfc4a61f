/*
 * Checks a one-count gate: a shared acquire waits until a release brings the count to zero and
 * then succeeds, and reset puts the count back to one so acquires wait again.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class CountingGateTest {
    @Test
    public void opensOnTheReleaseThatReachesZeroAndClosesOnReset() throws Exception {
        CountingGate gate = new CountingGate();
        // Before any release the gate is closed, so a 10 ms acquire times out and returns false.
        assertFalse(gate.tryAcquireSharedNanos(1, TimeUnit.MILLISECONDS.toNanos(10)));

        Thread opener = new Thread(() -> gate.releaseShared(1));
        opener.start();
        assertTrue(gate.tryAcquireSharedNanos(1, TimeUnit.SECONDS.toNanos(5)));
        // With the count already at zero, a further release returns false.
        assertFalse(gate.releaseShared(1));
        assertEquals(0, gate.getCount());

        gate.reset();
        assertEquals(1, gate.getCount());
        assertFalse(gate.tryAcquireSharedNanos(1, TimeUnit.MILLISECONDS.toNanos(10)));
    }
}
