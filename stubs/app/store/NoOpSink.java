// Stands in for a library no-op sink singleton that a lazy value yields.
package app.store;

public final class NoOpSink {
    public static final NoOpSink INSTANCE = new NoOpSink();

    private NoOpSink() {
    }
}
