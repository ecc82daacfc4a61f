// Stand-in for Sentry's SentryEnvelopeItem (obfuscated name).
package io.sentry;

public class f1_2 {
}
