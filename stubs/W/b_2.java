// Stand-in for a CameraX audio multi-kind Runnable (obfuscated name), e.g. kind 1 = release.
package W;

public class b_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
