// Stand-in for AndroidX core's ViewCompat holder (obfuscated name) whose static a is only touched.
package z0;

public final class S_2 {
    public static Object a;

    private S_2() {
    }
}
