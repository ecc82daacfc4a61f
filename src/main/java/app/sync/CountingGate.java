/*
 * One-shot shared latch built on AbstractQueuedSynchronizer. The state starts at 1, shared
 * acquires succeed only once it reaches 0, and each shared release counts it down by one. reset
 * restores the starting count, so the gate closes again.
 */
package app.sync;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

public final class CountingGate extends AbstractQueuedSynchronizer
{
    public final int initialState;

    public CountingGate()
    {
        this.initialState = 1;
        setState(1);
    }

    public final int getCount()
    {
        return getState();
    }

    public final void reset()
    {
        setState(this.initialState);
    }

    @Override
    public final int tryAcquireShared(int arg)
    {
        // A negative return makes the acquiring thread wait until a release brings the count to
        // zero.
        return getState() == 0 ? 1 : -1;
    }

    // Counts down once; only the release that reaches zero reports success.
    @Override
    public final boolean tryReleaseShared(int arg) {
        int count, next;
        do {
            count = getState();
            // Once the gate is open, further releases leave the count at zero and report false.
            if (count == 0) {
                return false;
            }
            next = count - 1;

        } while (!super.compareAndSetState(count,next));

        if (next == 0) {
            return true;
        }
        return false;
    }
}
