// Stand-in for a CameraX EXIF config value (obfuscated name).
package H;

public class h_2 {
}
