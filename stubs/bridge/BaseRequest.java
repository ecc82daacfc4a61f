// Stand-in for the sqflite plug-in's operation base: a method, its arguments, and where the
// outcome goes.
package bridge;

import app.flutter.request.ResultSink;

public abstract class BaseRequest {
    public final int tag;

    protected BaseRequest(int tag) {
        this.tag = tag;
    }

    public abstract String getMethod();

    public abstract Object getArgument(String key);

    public abstract boolean hasTransactionId();

    public abstract ResultSink getResultSink();

    public boolean isReplyDisabled() {
        return false;
    }
}
