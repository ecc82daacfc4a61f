// Stand-in for an obfuscated name of CameraX's VideoOutput (an option value type).
package T;

public interface U_2 {
}
