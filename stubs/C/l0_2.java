// Stand-in for a CameraX image-available handler (obfuscated name): lock g, counter x, handler i.
package C;

public class l0_2 {
    public final Object g = new Object();
    public int x;

    public void i(E.W_2 imageReader) {
    }
}
