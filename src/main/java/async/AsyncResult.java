/*
 * Completes a future once, from set, setException or cancel, and then hands each queued listener
 * to its executor. All state sits behind a private lock. Blocking get waits on that lock's monitor
 * and is woken by notifyAll when complete runs.
 */
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that is completed from outside and runs its listeners once it is done.
 */
public class AsyncResult<V> implements Future<V> {
    private final Object lock = new Object();
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable failure;
    /**
     * Pairs of listener and executor. Set to null once done, after which addListener runs
     * listeners at once.
     */
    private List<Object[]> listeners = new ArrayList<>();

    public boolean set(V value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, new CancellationException(), true);
    }

    /**
     * Only the first completion wins, and later calls return false and change nothing. cancel only
     * marks the result cancelled and interrupts no thread.
     */
    private boolean complete(V value, Throwable failure, boolean cancel) {
        List<Object[]> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            this.value = value;
            this.failure = failure;
            toRun = listeners;
            listeners = null;
            lock.notifyAll();
        }
        // Executors are called outside the lock, so threads calling get or isDone are not held up
        // meanwhile.
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    /** Runs the listener on the executor once done (at once when already done). */
    public void addListener(Runnable listener, Executor executor) {
        synchronized (lock) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (lock) {
            // The loop covers spurious wakeups.
            while (!done) {
                lock.wait();
            }
            return result();
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // One deadline covers the whole call. With a 100 ms timeout and a wakeup after 30 ms, the
        // next wait is at most about 70 ms.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
            return result();
        }
    }

    private V result() throws ExecutionException {
        if (cancelled) {
            // The failure stored by cancel is a CancellationException and is thrown as is. Other
            // failures come wrapped in ExecutionException.
            throw (CancellationException) failure;
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
