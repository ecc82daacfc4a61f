// Stand-in for a CameraX class (obfuscated name) whose static e is only touched (class init).
package W;

public final class j {
    public static Object e;

    private j() {
    }
}
