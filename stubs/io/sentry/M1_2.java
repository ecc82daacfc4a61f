// Stand-in for an obfuscated Sentry argument of io.sentry.k.h.
package io.sentry;

public class M1_2 {
}
