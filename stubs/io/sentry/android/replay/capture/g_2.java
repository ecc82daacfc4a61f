// Stand-in for Sentry replay's BufferCaptureStrategy (obfuscated name): i = current replay id.
package io.sentry.android.replay.capture;

public class g_2 extends d_2 {
    public io.sentry.protocol.SentryId replayId;

    public io.sentry.protocol.SentryId i() {
        return replayId;
    }
}
