package app.bridge2;

import app.devtool.log.CallbackDispatcher;
import kotlin.jvm.functions.Function1;
import logging.LogScope;

/**
 * Runs one dev-tool log lambda (an efficiency or access log) on the dispatcher's thread.
 */
public final class DispatchRunnable implements Runnable {
    public final CallbackDispatcher dispatcher;
    public final Function1 log;

    public DispatchRunnable(CallbackDispatcher dispatcher, Function1 log) {
        this.dispatcher = dispatcher;
        this.log = log;
    }

    @Override
    public void run() {
        log.invoke(new LogScope(dispatcher));
    }
}
