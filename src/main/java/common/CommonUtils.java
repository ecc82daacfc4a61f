package common;

import java.io.Closeable;

/**
 * Closing a resource after use (Kotlin's closeFinally).
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
