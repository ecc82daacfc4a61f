// Stand-in for a CameraX device quirk class (obfuscated name).
package y;

public class g_2 {
}
