// Stand-in for an obfuscated Sentry Android logger (l = log with a throwable).
package io.sentry.android.core;

import io.sentry.SentryLevel;

public class U_2 {
    public void l(SentryLevel level, String message, Throwable error) {
    }
}
