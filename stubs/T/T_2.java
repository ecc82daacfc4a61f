// Stand-in for CameraX's VideoEncoderSession (obfuscated name): b() = terminate.
package T;

public class T_2 {
    public void b() {
    }
}
