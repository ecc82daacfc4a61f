// Stand-in for Kotlin's ExceptionsKt.addSuppressed; hands on to Throwable.addSuppressed.
package failures;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
