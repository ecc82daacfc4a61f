// Stand-in for androidx.tracing's API-level switch.
package tracing;

public final class TraceSupport {
    public static int level = android.os.Build.VERSION.SDK_INT;

    private TraceSupport() {
    }
}
