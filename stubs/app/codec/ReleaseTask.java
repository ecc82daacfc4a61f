// Stand-in for a CameraX release task.
package app.codec;

public class ReleaseTask implements Runnable {
    public boolean released;

    @Override
    public void run() {
        released = true;
    }
}
