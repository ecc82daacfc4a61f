// Stand-in for CameraX HandlerScheduledFuture's cancellation listener (removes the task from its
// handler), as ScripRequestHelper's library role registers it.
package runnables;

public class CancelRunnable implements Runnable {
    public CancelRunnable(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
