// Stand-in for an obfuscated Sentry holder of the options (a).
package io.sentry;

public class C_2 {
    public SentryOptions a = new SentryOptions();
}
