// Stand-in for CameraX tasks of a processor node (kind 8: release the GL processor, kind 11: close
// the node's outputs), as ScripRequestHelper's library role posts them.
package camera;

public class TaskRunnable implements Runnable {
    public TaskRunnable(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
