// Stand-in for a CameraX config holder (obfuscated name): i = one option.
package E;

public final class D_2 {
    public static final c_2 i = new c_2("camerax.core.imageCapture.jpegProcessing", Object.class, null);

    private D_2() {
    }
}
