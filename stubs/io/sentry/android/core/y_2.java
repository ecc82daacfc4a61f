// Stand-in for an obfuscated Sentry Android listener (ScripRequestHelper kind 8 holds one).
package io.sentry.android.core;

public class y_2 {
}
