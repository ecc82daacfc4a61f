// Stand-in for Sentry replay's SessionCaptureStrategy (obfuscated name): i = current replay id,
// m = the persisted current-screen property.
package io.sentry.android.replay.capture;

import java.util.concurrent.atomic.AtomicReference;

public class p_2 extends d_2 {
    public io.sentry.protocol.SentryId replayId;
    public Delegate m = new Delegate(this, "current_screen");

    public io.sentry.protocol.SentryId i() {
        return replayId;
    }

    /** The persistable-atomic delegate: b = value, c = owning strategy, d = property name. */
    public static class Delegate {
        public final AtomicReference<String> b = new AtomicReference<>();
        public final d_2 c;
        public final String d;

        public Delegate(d_2 owner, String name) {
            this.c = owner;
            this.d = name;
        }
    }
}
