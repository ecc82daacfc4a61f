// Stand-in for CameraX's DeviceQuirks (obfuscated name): a = the quirks of this device.
package L;

public final class b_2 {
    public static final C.C_2 a = new C.C_2();

    private b_2() {
    }
}
