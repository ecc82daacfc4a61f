// Stand-in for Sentry's PersistingScopeObserver (obfuscated name): a = options.
package io.sentry.cache;

public class h_2 {
    public io.sentry.standin.Options a = new io.sentry.standin.Options();

    /** Serializes the value into the scope-cache file of that name (plain stand-in: nothing is kept). */
    public void q(String fileName, Object value) {
    }
}
