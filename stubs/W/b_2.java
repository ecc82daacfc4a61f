// Stand-in for a CameraX audio multi-kind Runnable (obfuscated name), e.g. kind 1 = release.
package W;

public class b_2 implements Runnable {
    public b_2(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
