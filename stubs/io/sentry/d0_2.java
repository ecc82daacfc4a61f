// Stands in for an obfuscated Sentry callable: e() yields a value or null.
package io.sentry;

public interface d0_2 {
    Object e() throws java.io.IOException;
}
