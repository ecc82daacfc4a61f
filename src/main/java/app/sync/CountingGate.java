package app.sync;

import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * Gate that stays closed while the count is above zero; shared acquirers pass only once releases
 * have counted it down to zero.
 */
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

    /**
     * A negative result makes the synchronizer park the caller until a release that reaches zero
     * wakes it.
     */
    @Override
    public final int tryAcquireShared(int i)
    {
        return getState() == 0 ? 1 : -1;
    }

    // Counts down once; only the release that reaches zero reports success.
    @Override
    public final boolean tryReleaseShared(int i) {
        int j, k;
        do {
            j = getState();
            // Already zero: the count never goes negative and later releases wake no one.
            if (j == 0) {
                return false;
            }
            k = j - 1;

        } while (!super.compareAndSetState(j,k));

        if (k == 0) {
            return true;
        }
        return false;
    }
}
