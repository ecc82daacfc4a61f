// Stand-in for an sqflite queued database operation.
package operations;

public class QueuedOperation {
    public Runnable task;
}
