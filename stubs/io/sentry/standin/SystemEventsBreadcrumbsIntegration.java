// Stand-in for Sentry Android's SystemEventsBreadcrumbsIntegration with its obfuscated members (A lock, z closed, b start).
package io.sentry.standin;

import io.sentry.android.core.SentryAndroidOptions;

public class SystemEventsBreadcrumbsIntegration {
    public final Object A = new Object();
    public boolean z;

    public void b(SentryAndroidOptions options) {
    }
}
