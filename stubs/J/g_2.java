// Stand-in for CameraX Futures (obfuscated name): plain, the camera futures are not run here.
package J;

import java.util.concurrent.Executor;

public final class g_2 {
    private g_2() {
    }

    /** Futures.propagate: hands the future's outcome to the completer (stand-in: nothing to hand on). */
    public static void g(boolean cancellationPropagating, A2.a_2<?> future, e0.i_2<?> completer, Executor executor) {
    }
}
