// Stand-in for an obfuscated name of CameraX's ThreadConfig (a marker of use-case configs).
package K;

public interface j {
}
