// Stand-in for Sentry replay's BaseCaptureStrategy (obfuscated name): a = options, g = its executor.
package io.sentry.android.replay.capture;

import java.util.concurrent.Executor;

public class d_2 {
    public io.sentry.standin.Options a = new io.sentry.standin.Options();
    public Executor executor = Runnable::run;

    public static Executor g(d_2 owner) {
        return owner.executor;
    }
}
