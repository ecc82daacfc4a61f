// Stand-in for an obfuscated name of CameraX's OptionsBundle (a Config holding option values).
package E;

public class h0_2 implements G_2 {
}
