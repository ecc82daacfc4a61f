// Stand-in for CameraX's Futures: plain, the camera futures are not run here.
package app.futures;

import app.concurrent.ListenableResult;

import java.util.List;
import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    public static ListenableResult allAsList(List<?> futures) {
        return new ImmediateFuture(0, futures);
    }

    public static ListenableResult transform(ListenableResult input, Object function, Executor executor) {
        return FutureChain.from(input);
    }

    public static void addCallback(ListenableResult future, Object callback, Executor executor) {
    }
}
