// Stand-in for CameraX SettableFuture (obfuscated name): p is its completer.
package O;

public class n_2 {
    public completion.Completer<Object> p;
}
