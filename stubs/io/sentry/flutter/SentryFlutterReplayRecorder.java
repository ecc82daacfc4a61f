// Stand-in for the sentry_flutter plug-in's SentryFlutterReplayRecorder (d = its posted synthetic lambda).
package io.sentry.flutter;

public class SentryFlutterReplayRecorder {
    public static void d(SentryFlutterReplayRecorder recorder, String name, io.sentry.android.replay.y_2 config) {
    }
}
