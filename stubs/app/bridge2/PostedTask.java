// Stand-in for a CameraX lambda posted with two captured values (VideoEncoderSession surface update).
package app.bridge2;

public class PostedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
