// Stand-in for a cancellable future a timeout cancels.
package app.future;

public class CancellableFuture {
    public boolean cancel(boolean mayInterruptIfRunning) {
        return true;
    }
}
