// Stand-in for an obfuscated name of CameraX's video encoder info finder (an option value type).
package r;

public interface a_2 {
}
