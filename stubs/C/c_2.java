// Stand-in for a CameraX multi-kind Runnable (obfuscated name).
package C;

public class c_2 implements Runnable {
    public c_2(int kind, Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
