// Stand-in for a CameraX multi-kind Runnable (obfuscated name): kind and one object.
package C;

public class V_2 implements Runnable {
    public final int kind;
    public final Object target;

    public V_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
