// Stand-in for an obfuscated Sentry client (n = flush with a timeout).
package io.sentry;

public class Q_2 {
    public void n(long timeoutMillis) {
    }
}
