// Stand-in for Sentry's PersistingOptionsObserver (obfuscated name): g = options.
package io.sentry.cache;

public class c_2 {
    public io.sentry.standin.Options g = new io.sentry.standin.Options();
}
