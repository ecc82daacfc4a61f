// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer (as ScripRequestHelper names it).
package futures;

import async.AsyncResult;

import java.util.concurrent.Executor;

public class FutureCompleter {
    public final AsyncResult<Object> future = new AsyncResult<>();

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.setException(failure);
    }

    /** The listener runs when the future is cancelled. */
    public void addCancellationListener(Runnable listener, Executor executor) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}
