// Stand-in for CameraX SettableFuture (obfuscated name): p is its completer.
package O;

public class n_2 {
    public e0.i_2<Object> p;
}
