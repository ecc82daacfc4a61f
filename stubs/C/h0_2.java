// Stand-in for CameraX's ImageProxy (obfuscated name): u() format, e() planes, f() image info.
package C;

public interface h0_2 {
    int u();

    Plane[] e();

    int getWidth();

    int getHeight();

    Object f();

    /** A plane: J() = its buffer. */
    interface Plane {
        java.nio.ByteBuffer J();
    }
}
