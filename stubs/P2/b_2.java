// Stand-in for a library class (obfuscated name) whose static a is only touched (class init).
package P2;

public final class b_2 {
    public static Object a;

    private b_2() {
    }
}
