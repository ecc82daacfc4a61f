// Stand-in for a CameraX multi-kind Runnable (obfuscated name).
package C;

public class V_2 implements Runnable {
    public V_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
