// Stand-in for an obfuscated name of Sentry's ApplyScopeData hint marker; hands on to the real one.
package io.sentry.android.core;

public interface J_2 extends io.sentry.hints.ApplyScopeData {
}
