// Stand-in for CameraX ImageReaderProxy.OnImageAvailableListener (obfuscated name).
package E;

public interface V_2 {
    void a(W_2 imageReader);
}
