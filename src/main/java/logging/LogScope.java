package logging;

import app.devtool.log.CallbackDispatcher;

/**
 * What a dev-tool log lambda is invoked with: the dispatcher that runs it.
 */
public final class LogScope {
    public final CallbackDispatcher dispatcher;

    public LogScope(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
