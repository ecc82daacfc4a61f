// Stand-in for an obfuscated Sentry client (n = flush with a timeout).
package io.sentry;

public class Q_2 {
    public long lastTimeoutMillis;

    public void n(long timeoutMillis) {
        lastTimeoutMillis = timeoutMillis;
    }
}
