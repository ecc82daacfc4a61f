// Stand-in for CameraX's CallbackToFutureAdapter.Completer (also app.adapter.Completer of TaskDispatcher).
package completion;

import java.util.concurrent.Executor;

public class Completer<T> {
    public final async.AsyncResult<T> future = new async.AsyncResult<>();

    public boolean set(T value) {
        return future.set(value);
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }

    /**
     * Runs on any completion, whereas the real Completer offers addCancellationListener, which
     * runs only on cancel.
     */
    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }
}
