// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer (as ScripRequestHelper names it).
package futures;

import java.util.concurrent.Executor;

public class FutureCompleter extends completion.Completer<Object> {
    /** The listener runs when the future is cancelled. */
    public void addCancellationListener(Runnable listener, Executor executor) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                listener.run();
            }
        }, executor);
    }
}
