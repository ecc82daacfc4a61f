package callbacks;

import app.bridge2.ImageFrame;
import futures.FutureCallback;

/**
 * Outcome callback of a frame analysis (kinds 4 and 5): the analyzer closes the frame itself when
 * it succeeds, so only a failed analysis closes it here.
 */
public final class LoginRequest implements FutureCallback<Object> {
    public final int kind;
    public final Object target;

    public LoginRequest(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        ((ImageFrame) target).close();
    }
}
