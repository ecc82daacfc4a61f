// Stand-in for an obfuscated name of CameraX's Config (a read-only option set).
package E;

public interface G_2 {
}
