// Stand-in for a CameraX release task.
package app.codec;

public class ReleaseTask implements Runnable {
    @Override
    public void run() {
    }
}
