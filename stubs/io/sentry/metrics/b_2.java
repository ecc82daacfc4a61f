// Stands in for an obfuscated Sentry metrics object that a lazy evaluator builds.
package io.sentry.metrics;

public class b_2 {
}
