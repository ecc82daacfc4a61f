// Stand-in for Sentry's PersistingScopeObserver (obfuscated name): a = options.
package io.sentry.cache;

public class h_2 {
    public io.sentry.standin.Options a = new io.sentry.standin.Options();
}
