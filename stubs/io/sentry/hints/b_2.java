// Stand-in for an obfuscated name of Sentry's Backfillable hint marker; hands on to the real one.
package io.sentry.hints;

public interface b_2 extends Backfillable {
}
