// Stand-in for an obfuscated name of CameraX's ReadableConfig: l() returns the underlying Config.
package E;

public interface D0_2 {
    G_2 l();
}
