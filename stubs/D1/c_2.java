// Stand-in for AndroidX core's Preconditions (obfuscated name): n = checkState, i/h = checkArgument,
// l = checkArgumentNonnegative, m = checkNotNull.
package D1;

public final class c_2 {
    private c_2() {
    }

    public static void n(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void i(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void h(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int l(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static <T> T m(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
