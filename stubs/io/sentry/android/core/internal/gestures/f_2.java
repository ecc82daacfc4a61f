// Stand-in for Sentry Android's gesture listener (obfuscated name): e = its active transaction.
package io.sentry.android.core.internal.gestures;

public class f_2 {
    public Object e;

    /** The options (logger). */
    public io.sentry.standin.Options c = new io.sentry.standin.Options();
}
