// Stand-in for CameraX Futures (obfuscated name): plain, the camera futures are not run here.
package J;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class g_2 {
    private g_2() {
    }

    /** Futures.propagate: hands the future's outcome to the completer (stand-in: nothing to hand on). */
    public static void g(boolean cancellationPropagating, ListenableFuture<?> future, completion.Completer<?> completer, Executor executor) {
    }

    /** Futures.addCallback (stand-in: the camera futures are not run here). */
    public static <V> void a(ListenableFuture<V> future, J.c_2<? super V> callback, Executor executor) {
    }

    /** Futures.nonCancellationPropagating (stand-in: the future itself). */
    public static <V> ListenableFuture<V> f(ListenableFuture<V> future) {
        return future;
    }
}
