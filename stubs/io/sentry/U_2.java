// Stand-in for Sentry's ITransaction (obfuscated name): getName.
package io.sentry;

public interface U_2 {
    String getName();
}
