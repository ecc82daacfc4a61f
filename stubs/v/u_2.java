// Stands in for an obfuscated Kotlin string helper: d(a, b) is the concatenation a + b.
package v;

public final class u_2 {
    private u_2() {
    }

    public static String d(String first, String second) {
        return first + second;
    }
}
