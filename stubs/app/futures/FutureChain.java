// Stand-in for CameraX's FutureChain: wraps a future for chaining.
package app.futures;

import app.concurrent.ListenableResult;

public class FutureChain implements ListenableResult {
    public final ListenableResult future;

    private FutureChain(ListenableResult future) {
        this.future = future;
    }

    public static FutureChain from(ListenableResult future) {
        return new FutureChain(future);
    }
}
