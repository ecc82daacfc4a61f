// Stand-in for the sentry_flutter plug-in's static scope helper (obfuscated member a): answers the
// Flutter call with success once the scope is at hand.
package io.sentry.flutter;

import io.flutter.plugin.common.MethodChannel;

public final class SentryFlutterPlugin {
    private SentryFlutterPlugin() {
    }

    public static void a(String key, MethodChannel.Result result, io.sentry.L0_2 scope) {
        result.success(null);
    }
}
