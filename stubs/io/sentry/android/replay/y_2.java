// Stand-in for a Sentry replay frame/config value under its obfuscated name.
package io.sentry.android.replay;

public class y_2 {
}
