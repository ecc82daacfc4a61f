// Stand-in for CameraX SurfaceOutputImpl (obfuscated name): Z is its close-future completer.
package O;

public class p_2 {
    public e0.i_2<Object> Z;
}
