// Stand-in for an obfuscated name of Sentry's Cached hint marker; hands on to the real one.
package io.sentry.hints;

public interface d_2 extends Cached {
}
