// Stand-in for Sentry's tape ObjectQueue (obfuscated name).
package io.sentry.cache.tape;

public interface e_2 {
    int size();
}
