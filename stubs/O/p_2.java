// Stand-in for CameraX SurfaceOutputImpl (obfuscated name): Z is its close-future completer.
package O;

public class p_2 {
    public completion.Completer<Object> Z;

    public void close() {
    }
}
