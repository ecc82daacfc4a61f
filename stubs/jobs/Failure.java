// Stand-in for kotlinx-coroutines' CompletedExceptionally (a failed job state).
package jobs;

public class Failure {
    public final Throwable exception;
    public final boolean handled;

    public Failure(Throwable exception, boolean handled) {
        this.exception = exception;
        this.handled = handled;
    }
}
