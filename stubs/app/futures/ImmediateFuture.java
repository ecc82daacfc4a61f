// Stand-in for CameraX's immediate futures: kind 0 = a value, 1 = a failure; EMPTY = null value.
package app.futures;

import app.concurrent.ListenableResult;

public class ImmediateFuture implements ListenableResult {
    public static final ImmediateFuture EMPTY = new ImmediateFuture(0, null);

    public final int kind;
    public final Object value;

    public ImmediateFuture(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
