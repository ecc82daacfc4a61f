// Stand-in for Sentry Android's AnrIntegration with its obfuscated members (x lock, w closed, b start).
package io.sentry.standin;

import io.sentry.android.core.SentryAndroidOptions;

public class AnrIntegration {
    public final Object x = new Object();
    public boolean w;

    public void b(SentryAndroidOptions options) {
    }
}
