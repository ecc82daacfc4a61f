// Stand-in for CameraX AsyncFunction (obfuscated name).
package J;

public interface a_2<I, O> {
    com.google.common.util.concurrent.ListenableFuture<O> apply(I input);
}
