// Stand-in for a CameraX lambda posted with two captured values (VideoEncoderSession surface update).
package app.bridge2;

public class PostedTask implements Runnable {
    public PostedTask(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
