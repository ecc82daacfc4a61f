// Stand-in for a CameraX device quirk class (obfuscated name).
package L;

public class c_2 {
}
