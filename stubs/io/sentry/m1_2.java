// Stand-in for Sentry's SentryLevel under its obfuscated name.
package io.sentry;

public enum m1_2 {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
