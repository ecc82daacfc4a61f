// Stand-in for an obfuscated name of CameraX's ImageInputConfig: m() is the input image format.
package E;

public interface U_2 {
    int m();
}
