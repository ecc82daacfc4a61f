// Stand-in for CameraX's AudioSettings.Builder (obfuscated name): g source, w sample rate, x channel
// count, y format; A() = build (the builder itself holds the settings).
package G1;

public class d_2 {
    public int g;
    public int w;
    public int x;
    public int y;

    public d_2 A() {
        return this;
    }
}
