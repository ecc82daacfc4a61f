// Stand-in for Guava's ListenableFuture as CameraX's capture-session code returns it.
package app.concurrent;

public interface ListenableResult {
}
